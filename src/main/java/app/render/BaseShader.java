package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * libGDX's BaseShader under this renderer's names: addUniform = register, setUniform = set,
 * setProgram = init. camera and context are libGDX's fields.
 */
public abstract class BaseShader extends com.badlogic.gdx.graphics.g3d.shaders.BaseShader {

	/**
	 * Setters get this class's BaseShader; addUniform wraps each one in a libGDX Setter.
	 */
	public interface UniformSetter {
		void apply(BaseShader shader, int inputID, Renderable renderable, Attributes combinedAttributes);

		// true: a global uniform, set once per begin(); false: set for every renderable.
		boolean needsUpdate(BaseShader shader, int inputID);
	}

	// Must be called before setProgram, which looks up the registered uniforms.
	public int addUniform(String alias, final UniformSetter setter) {
		// The id returned is the index libGDX passes back to apply and accepts in setUniform.
		return register(alias, new Setter() {
			@Override
			public boolean isGlobal(com.badlogic.gdx.graphics.g3d.shaders.BaseShader shader, int inputID) {
				// The cast holds because libGDX passes the shader the setter was registered on, an
				// instance of this class.
				return setter.needsUpdate((BaseShader) shader, inputID);
			}

			@Override
			public void set(com.badlogic.gdx.graphics.g3d.shaders.BaseShader shader, int inputID, Renderable renderable, Attributes combinedAttributes) {
				setter.apply((BaseShader) shader, inputID, renderable, combinedAttributes);
			}
		});
	}

	public void setProgram(ShaderProgram program, Renderable renderable) {
		init(program, renderable);
	}

	/**
	 * libGDX's set does nothing and returns false when the program lacks the uniform; every
	 * overload here drops that result.
	 */
	public void setUniform(int id, int value) {
		set(id, value);
	}

	public void setUniform(int id, float value) {
		set(id, value);
	}

	public void setUniform(int id, float x, float y, float z) {
		set(id, x, y, z);
	}

	public void setUniform(int id, float x, float y, float z, float w) {
		set(id, x, y, z, w);
	}

	public void setUniform(int id, Vector3 value) {
		set(id, value);
	}

	public void setUniform(int id, Color value) {
		set(id, value);
	}

	public void setUniform(int id, Matrix3 value) {
		set(id, value);
	}

	public void setUniform(int id, Matrix4 value) {
		set(id, value);
	}
}
