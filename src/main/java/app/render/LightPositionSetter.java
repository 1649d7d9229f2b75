/*
 * Uploads the position of the first point light, taken from renderable.environment rather than the
 * combined attributes; further lights are ignored and at least one must exist.
 */
package app.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.PointLightsAttribute;

final class LightPositionSetter implements BaseShader.UniformSetter {
@Override
public void apply (BaseShader shader, int inputID, final Renderable renderable, final Attributes combinedAttributes) {
	shader.setUniform(inputID, ((PointLightsAttribute) renderable.environment.get(PointLightsAttribute.Type)).lights.first().position);
}

@Override
public boolean needsUpdate(BaseShader shader, int inputID) {
	return false;
}
}
