/*
 * Binds the diffuse texture from the combined attributes through the shader context's texture
 * binder and uploads the returned unit to the sampler uniform. The TextureAttribute.Diffuse entry
 * must exist.
 */
package app.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

final class DiffuseTextureSetter implements BaseShader.UniformSetter {
@Override
public void apply (BaseShader shader, int inputID, final Renderable renderable, final Attributes combinedAttributes) {
	shader.setUniform(inputID, shader.context.textureBinder.bind(((TextureAttribute)combinedAttributes.get(TextureAttribute.Diffuse)).textureDescription));
}

@Override
public boolean needsUpdate(BaseShader shader, int inputID) {
	return false;
}
}
