/*
 * Uploads the renderable's world transform unchanged; EnvironmentShader and LightmapShader bind it
 * to u_modelMatrix.
 */
package app.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;

final class WorldTransformSetter implements BaseShader.UniformSetter {
@Override
public void apply (BaseShader shader, int inputID, final Renderable renderable, final Attributes combinedAttributes) {
	shader.setUniform(inputID, renderable.worldTransform);
}

@Override
public boolean needsUpdate(BaseShader shader, int inputID) {
	return false;
}
}
