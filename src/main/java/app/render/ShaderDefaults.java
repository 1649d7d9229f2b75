/*
 * Holds static default positions and scalars and wraps them in Vector3Uniform and FloatUniform
 * setters that each ShaderDefaults instance builds when it is constructed.
 */
package app.render;

import app.scene.SceneConstants;
import app.render.uniforms.FloatUniform;
import app.render.uniforms.Vector3Uniform;
import com.badlogic.gdx.math.Vector3;

public class ShaderDefaults {
	/**
	 * This is the same Vector3 object as SceneConstants.cameraPosition, not a copy.
	 */
	public static Vector3 cameraPosition = SceneConstants.cameraPosition;
	public static Vector3 lightPosition = new Vector3(3.0f, 2.0f, 1.0f);
	public static Vector3 secondaryLightPosition = new Vector3(-3.0f, 0.0f, 0.5f);
	public static float lightIntensity = 0.0f;
	public static float reflectionFactor = 0.0f;
	
	// vector uniforms
	public BaseShader.UniformSetter cameraPositionUniform = new Vector3Uniform(true, cameraPosition);
	public BaseShader.UniformSetter lightPositionUniform = new Vector3Uniform(true, lightPosition);
	public BaseShader.UniformSetter secondaryLightPositionUniform = new Vector3Uniform(true, secondaryLightPosition);
	
	// float uniforms
	public FloatUniform lightIntensityUniform = new FloatUniform(true, lightIntensity);
	/**
	 * FloatUniform receives the float value itself, so reassigning the static field later does not
	 * reach a setter that already exists.
	 */
	public FloatUniform reflectionFactorUniform = new FloatUniform(true, reflectionFactor);
	
	public ShaderDefaults() {
		
	}
}
