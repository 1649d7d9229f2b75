/*
 * Binds the texture stored under the NormalTextureAttribute.type key through the context's texture
 * binder and uploads the returned unit; Uniforms creates this setter for both normalMap and
 * normalTexture.
 */
package app.render;

import app.render.attributes.NormalTextureAttribute;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;

final class NormalTextureSetter implements BaseShader.UniformSetter {
@Override
public void apply (BaseShader shader, int inputID, final Renderable renderable, final Attributes combinedAttributes) {
	shader.setUniform(inputID, shader.context.textureBinder.bind(((NormalTextureAttribute)combinedAttributes.get(NormalTextureAttribute.type)).textureDescription));
}

@Override
public boolean needsUpdate(BaseShader shader, int inputID) {
	return false;
}
}
