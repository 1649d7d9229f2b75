/*
 * Binds the cubemap stored under CubemapAttribute.EnvironmentMap through the context's texture
 * binder and uploads the returned unit; the combined attributes must contain it, since its
 * description is dereferenced directly.
 */
package app.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.CubemapAttribute;

final class EnvironmentMapSetter implements BaseShader.UniformSetter {
@Override
public void apply (BaseShader shader, int inputID, final Renderable renderable, final Attributes combinedAttributes) {
	shader.setUniform(inputID, shader.context.textureBinder.bind(((CubemapAttribute)combinedAttributes.get(CubemapAttribute.EnvironmentMap)).textureDescription));
}

@Override
public boolean needsUpdate(BaseShader shader, int inputID) {
	return false;
}
}
