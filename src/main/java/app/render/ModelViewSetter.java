/*
 * Uploads camera.view times the renderable's world transform; the product is written into the
 * shared Uniforms.tempMatrix, which the next setter using that matrix overwrites.
 */
package app.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;

/**
 * Computes view × worldTransform into the shared temp matrix.
 */
final class ModelViewSetter implements BaseShader.UniformSetter {
@Override
public void apply (BaseShader shader, int inputID, final Renderable renderable, final Attributes combinedAttributes) {
	shader.setUniform(inputID, Uniforms.tempMatrix.set(shader.camera.view).mul(renderable.worldTransform));
}

@Override
public boolean needsUpdate(BaseShader shader, int inputID) {
	return false;
}
}
