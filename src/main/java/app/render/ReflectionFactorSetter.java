/*
 * Uploads the float value of the MaterialValue attribute, read straight from the renderable's
 * material rather than the combined attributes; the material must contain that attribute.
 */
package app.render;

import app.render.attributes.MaterialValue;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;

final class ReflectionFactorSetter implements BaseShader.UniformSetter {
@Override
public void apply (BaseShader shader, int inputID, final Renderable renderable, final Attributes combinedAttributes) {
	shader.setUniform(inputID, ((MaterialValue)renderable.material.get(MaterialValue.type)).value);
}

@Override
public boolean needsUpdate(BaseShader shader, int inputID) {
	return false;
}
}
