package app.render.uniforms;

import app.render.BaseShader;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.math.Vector3;

/**
 * Uploads a fixed Vector3 (the vector object is kept, so later changes to it are uploaded).
 */
public class Vector3Uniform implements BaseShader.UniformSetter {
	private final boolean global;
	/**
	 * Read at upload time: with global true, a change after begin() waits for the next begin; with
	 * false, it reaches the next renderable drawn.
	 */
	private final Vector3 value;

	public Vector3Uniform(boolean global, Vector3 value) {
		this.global = global;
		this.value = value;
	}

	@Override
	public void apply(BaseShader shader, int inputID, Renderable renderable, Attributes combinedAttributes) {
		shader.setUniform(inputID, value);
	}

	@Override
	public boolean needsUpdate(BaseShader shader, int inputID) {
		return global;
	}
}
