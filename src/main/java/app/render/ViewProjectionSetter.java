/*
 * Uploads camera.combined times the world transform, the full model-view-projection matrix,
 * computed in the shared Uniforms.tempMatrix; set copies combined first, so mul leaves the
 * camera's matrix unchanged.
 */
package app.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;

final class ViewProjectionSetter implements BaseShader.UniformSetter {
@Override
public void apply (BaseShader shader, int inputID, final Renderable renderable, final Attributes combinedAttributes) {
	shader.setUniform(inputID, Uniforms.tempMatrix.set(shader.camera.combined).mul(renderable.worldTransform));
}

@Override
public boolean needsUpdate(BaseShader shader, int inputID) {
	return false;
}
}
