/*
 * Uploads the red, green and blue of the first point light in the renderable's environment,
 * ignoring alpha and any further lights.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.PointLightsAttribute;

final class LightColorSetter implements BaseShader.UniformSetter {
@Override
public void apply (BaseShader shader, int inputID, final Renderable renderable, final Attributes combinedAttributes) {
	Color color = new Color();
	// Reads renderable.environment, not combinedAttributes; it needs a PointLightsAttribute with
	// at least one light, and copies its color into a new Color on each call.
	color.set(((PointLightsAttribute) renderable.environment.get(PointLightsAttribute.Type)).lights.first().color);
	shader.setUniform(inputID, color.r, color.g, color.b);
}

@Override
public boolean needsUpdate(BaseShader shader, int inputID) {
	return false;
}
}
