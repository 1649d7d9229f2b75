/*
 * A texture attribute of its own registered type that carries a texture descriptor, for shaders
 * that look it up by this type.
 */
package app.render.attributes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.utils.TextureDescriptor;

/**
 * A normal map texture for the reflection shader.
 */
public class NormalTextureAttribute extends Attribute {
	public static final String alias = "normalTexture";
	public static final long type = register(alias);

	public final TextureDescriptor<Texture> textureDescription = new TextureDescriptor<Texture>();

	public NormalTextureAttribute(TextureDescriptor<Texture> textureDescription) {
		super(type);
		// The passed descriptor's settings are copied into this attribute's own descriptor, so
		// copy() gets an independent one.
		this.textureDescription.set(textureDescription);
	}

	public NormalTextureAttribute(Texture texture) {
		this(new TextureDescriptor<Texture>(texture));
	}

	@Override
	public Attribute copy() {
		return new NormalTextureAttribute(textureDescription);
	}

	@Override
	public int compareTo(Attribute o) {
		if (type != o.type) {
			return type < o.type ? -1 : 1;
		}
		// Same types order by their descriptors.
		return textureDescription.compareTo(((NormalTextureAttribute) o).textureDescription);
	}
}
