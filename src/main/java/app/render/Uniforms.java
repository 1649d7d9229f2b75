/*
 * Provides shared setter instances that shaders pass to addUniform, plus two static scratch
 * matrices. ModelViewSetter and ViewProjectionSetter both write tempMatrix and NormalMatrixSetter
 * writes tempNormal, and every shader shares these matrices. Each setter fills and uploads its
 * matrix within one apply call, so the matrix holds only the most recent result.
 */
package app.render;

import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;

public abstract class Uniforms {
	static Matrix3 tempNormal = new Matrix3();
	static Matrix4 tempMatrix = new Matrix4();
	
	// world -> eye coords * eye space -> clip space
	public static final BaseShader.UniformSetter modelViewProj = new ViewProjectionSetter();
	
	// model->world transform
	public static final BaseShader.UniformSetter worldTransform = new WorldTransformSetter();
	
	// model->world * world->eye coords
	public static final BaseShader.UniformSetter modelView = new ModelViewSetter();
	
	// (model->world)^-1^T
	public static final BaseShader.UniformSetter normalMatrix = new NormalMatrixSetter();
	
	// material specular exponent 
	public static final BaseShader.UniformSetter shininess = new ShininessSetter();
	
	public static final BaseShader.UniformSetter diffuseColor = new DiffuseColorSetter();
	
	public static final BaseShader.UniformSetter specularColor = new SpecularColorSetter();

	// material diffuse texture unit (sampler2D)
	public static final BaseShader.UniformSetter diffuseTexture = new DiffuseTextureSetter();
	
	public static final BaseShader.UniformSetter normalMap = new NormalTextureSetter();
	
	/**
	 * normalMap and normalTexture are separate instances of the same setter; EnvironmentShader
	 * registers normalMap.
	 */
	public static final BaseShader.UniformSetter normalTexture = new NormalTextureSetter();
	
	public static final BaseShader.UniformSetter environmentMap = new EnvironmentMapSetter();
	
	/**
	 * Each of the three light setters reads only the first point light in the renderable's
	 * environment.
	 */
	public static final BaseShader.UniformSetter lightPosition = new LightPositionSetter();
	
	public static final BaseShader.UniformSetter lightColor = new LightColorSetter();
	
	public static final BaseShader.UniformSetter lightIntensity = new LightIntensitySetter();
	
	// eye position (camera position in world space)
	public static final BaseShader.UniformSetter cameraPosition = new CameraPositionSetter();
	
	/**
	 * reflectionFactor reads MaterialValue from the material, which EnvironmentShader.canRender
	 * requires.
	 */
	public static final BaseShader.UniformSetter reflectionFactor = new ReflectionFactorSetter();
}
