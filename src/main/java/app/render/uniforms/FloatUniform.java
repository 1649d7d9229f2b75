/*
 * Supplies one constant float to a shader uniform: apply uploads the value given at construction
 * on each call.
 */
package app.render.uniforms;

import app.render.BaseShader;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;

/**
 * Uploads a fixed float.
 */
public class FloatUniform implements BaseShader.UniformSetter {
	private final boolean global;
	private final float value;

	public FloatUniform(boolean global, float value) {
		this.global = global;
		this.value = value;
	}

	@Override
	public void apply(BaseShader shader, int inputID, Renderable renderable, Attributes combinedAttributes) {
		shader.setUniform(inputID, value);
	}

	@Override
	public boolean needsUpdate(BaseShader shader, int inputID) {
		// The global flag doubles as the setter's global answer, so true uploads once per begin.
		return global;
	}
}
