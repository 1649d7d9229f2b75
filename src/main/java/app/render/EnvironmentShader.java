package app.render;

import app.render.attributes.MaterialValue;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.CubemapAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Shader for renderables that carry a diffuse texture, a MaterialValue and a cubemap environment
 * map.
 */
public class EnvironmentShader extends BaseShader {
	private final ShaderSource source;
	private final ShaderDefaults defaults;

	public EnvironmentShader(final ShaderSource source, final ShaderDefaults defaults) {
		this.source = source;
		this.defaults = defaults;
	}

	@Override	
	public boolean canRender (Renderable renderable) {
		// Check if renderable has diffuse texture, reflection value and envmap
		return renderable.material.has(TextureAttribute.Diffuse) && renderable.material.has(MaterialValue.type) && renderable.material.has(CubemapAttribute.EnvironmentMap);
	}
	
	// Method to compare current shader with another shader
	@Override
	public int compareTo(Shader other) {
		// Returning 0 makes this shader compare equal to every other shader.
		return 0;
	}
	
	// Method for registering uniforms
	private void registerUniforms() {
		addUniform("u_cameraPosition", Uniforms.cameraPosition);
		addUniform("u_modelMatrix", Uniforms.worldTransform);
		addUniform("u_modelViewProjMatrix", Uniforms.modelViewProj);
		addUniform("u_normalMatrix", Uniforms.normalMatrix);
		addUniform("u_diffuseTexture", Uniforms.diffuseTexture);
		addUniform("u_normalTexture", Uniforms.normalMap);
		addUniform("u_environmentMap", Uniforms.environmentMap);
		addUniform("u_reflection", Uniforms.reflectionFactor);
		
		// These three uniforms come from the defaults object and carry its static vectors. Box min
		// is fed from the secondary light position and box max from the light position.
		addUniform("u_cubemapPosition", defaults.cameraPositionUniform);
		addUniform("u_environmentBoxMin", defaults.secondaryLightPositionUniform);
		addUniform("u_environmentBoxMax", defaults.lightPositionUniform);
	}
	
	// Shader program loader
	@Override
	public void init() { // called before render is called
		// Register uniforms first, then build the program from the vertex and fragment sources.
		registerUniforms();
		super.setProgram(new ShaderProgram(source.vertexSource, source.fragmentSource), null);
	}
	
	// Render function
	@Override
	public void render(Renderable renderable) {
		
		// The same per-renderable state reset as LightmapShader, so draw order between the two
		// shaders does not leak depth, cull or blend state.
		context.setDepthTest(GL20.GL_LEQUAL);
		context.setCullFace(GL20.GL_BACK);
		
		// Materials that have a BlendingAttribute keep the current blending state.
		if(!renderable.material.has(BlendingAttribute.Type)) {
			context.setBlending(false, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		super.render(renderable);
	}
}
