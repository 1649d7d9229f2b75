/*
 * Uploads the camera position as a vec4 whose w is derived from the far plane; needsUpdate returns
 * true, unlike the other setters here.
 */
package app.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;

final class CameraPositionSetter implements BaseShader.UniformSetter {
@Override
public void apply (BaseShader shader, int inputID, final Renderable renderable, final Attributes combinedAttributes) {
	// For example, with far = 100, w = 1.1881 / 10000 ≈ 0.000119.
	shader.setUniform(inputID, shader.camera.position.x, shader.camera.position.y, shader.camera.position.z, 1.1881f / (shader.camera.far * shader.camera.far));
}

@Override
public boolean needsUpdate(BaseShader shader, int inputID) {
	return true;
}
}
