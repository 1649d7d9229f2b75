/*
 * Shades any renderable whose material has a diffuse texture. init must run before render: it
 * registers five uniform names with their setters, then compiles the program from the supplied
 * source. Each render call resets the depth test and back-face culling and, when the material has
 * no blending attribute, turns blending off. It then hands drawing to the base class.
 */
package app.render;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class LightmapShader extends BaseShader {
	private final ShaderSource source;

	public LightmapShader(final ShaderSource source) {
		this.source = source;
	}

	@Override	
	public boolean canRender (Renderable renderable) {
		// Check if renderable has diffuse texture
		return renderable.material.has(TextureAttribute.Diffuse);
	}
	
	// Method to compare current shader with another shader
	@Override
	public int compareTo(Shader other) {
		// Returning 0 makes every other shader compare as equal for sorting.
		return 0;
	}
	
	// Method for registering uniforms
	private void registerUniforms() {
		addUniform("u_cameraPosition", Uniforms.cameraPosition);
		addUniform("u_modelMatrix", Uniforms.worldTransform);
		addUniform("u_modelViewProjMatrix", Uniforms.modelViewProj);
		addUniform("u_normalMatrix", Uniforms.normalMatrix);
		addUniform("u_diffuseTexture", Uniforms.diffuseTexture);
	}
	
	// Shader program loader
	@Override
	public void init() { // called before render is called
		registerUniforms();
		super.setProgram(new ShaderProgram(source.vertexSource, source.fragmentSource), null);
	}
	
	// Render function
	@Override
	public void render(Renderable renderable) {
		
		context.setDepthTest(GL20.GL_LEQUAL);
		context.setCullFace(GL20.GL_BACK);
		
		// A material that has a BlendingAttribute keeps whatever blending state is already set.
		if(!renderable.material.has(BlendingAttribute.Type)) {
			context.setBlending(false, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		super.render(renderable);
	}
}
