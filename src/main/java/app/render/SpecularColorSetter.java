/*
 * Uploads the specular color from the combined attributes; a ColorAttribute.Specular entry must be
 * present, because its color field is read directly.
 */
package app.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;

final class SpecularColorSetter implements BaseShader.UniformSetter {
@Override
public void apply (BaseShader shader, int inputID, final Renderable renderable, final Attributes combinedAttributes) {
	shader.setUniform(inputID, ((ColorAttribute)combinedAttributes.get(ColorAttribute.Specular)).color);
}

@Override
public boolean needsUpdate(BaseShader shader, int inputID) {
	return false;
}
}
