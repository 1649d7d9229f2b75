/*
 * A float attribute with its own registered type bit; copies carry the same value.
 */
package app.render.attributes;

import com.badlogic.gdx.graphics.g3d.Attribute;

/**
 * A float material setting; the floor's reflection factor.
 */
public class MaterialValue extends Attribute {
	public static final String alias = "materialValue";
	public static final long type = register(alias);

	public float value;

	public MaterialValue(float value) {
		super(type);
		this.value = value;
	}

	public static MaterialValue of(float value) {
		return new MaterialValue(value);
	}

	@Override
	public Attribute copy() {
		return new MaterialValue(value);
	}

	@Override
	public int compareTo(Attribute o) {
		if (type != o.type) {
			return type < o.type ? -1 : 1;
		}
		// Types already match here, so the cast holds; equal types order by value, NaN above all
		// numbers per Float.compare.
		return Float.compare(value, ((MaterialValue) o).value);
	}
}
