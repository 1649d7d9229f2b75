/*
 * Uploads the inverse transpose of the world transform's upper 3×3, built in the shared
 * Uniforms.tempNormal; a singular world transform, such as one with zero scale, cannot be
 * inverted.
 */
package app.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;

final class NormalMatrixSetter implements BaseShader.UniformSetter {
@Override
public void apply (BaseShader shader, int inputID, final Renderable renderable, final Attributes combinedAttributes) {
	shader.setUniform(inputID, Uniforms.tempNormal.set(renderable.worldTransform).inv().transpose());
}

@Override
public boolean needsUpdate(BaseShader shader, int inputID) {
	return false;
}
}
