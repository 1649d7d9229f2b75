/*
 * Uploads the intensity of the first point light in the renderable's environment; that environment
 * must hold a PointLightsAttribute with at least one light, or the lookup or first() fails.
 */
package app.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.PointLightsAttribute;

final class LightIntensitySetter implements BaseShader.UniformSetter {
@Override
public void apply (BaseShader shader, int inputID, final Renderable renderable, final Attributes combinedAttributes) {
	shader.setUniform(inputID, ((PointLightsAttribute) renderable.environment.get(PointLightsAttribute.Type)).lights.first().intensity);
}

@Override
public boolean needsUpdate(BaseShader shader, int inputID) {
	return false;
}
}
