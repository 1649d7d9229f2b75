/*
 * Sets up a 3D scene from a floor model loaded with generated tangents, a perspective camera
 * driven by gyroscope or gestures, and a selectable player car whose nodes are spliced into the
 * floor's model instance. init must run first: it builds the camera, renderer, shader manager,
 * instance, textures and shadow camera in that order, then selects car 0. Every floor-model
 * material gets the shared lightmap and normal textures and is tagged for the lightmap shader. The
 * floor material also gets a reflection factor and, depending on config, the reflection shader.
 */
package app.scene;

import static app.scene.MaterialFinder.findMaterial;
import static app.scene.SceneConstants.cameraPosition;
import static app.scene.SceneConstants.cameraTarget;
import static app.scene.SceneConstants.sceneBounds;
import static app.scene.ShaderManager.ShaderType.SHADER_TYPE_LIGHTMAP;
import static app.scene.ShaderManager.ShaderType.SHADER_TYPE_REFLECTION;
import static com.galnovan.game.MyGame.modelPathArray;
import static com.galnovan.game.MyGame.playerCar;

import app.camera.CameraController;
import app.camera.control.CameraControllerState;
import app.camera.control.GestureCameraController;
import app.camera.control.SceneRenderer;
import app.camera.motion.Rect4;
import app.render.attributes.MaterialValue;
import app.scene.ShaderManager.ShaderType;
import app.scene.loader.TangentModelLoader;
import app.settings.RenderSettings;
import app.shadow.SceneCallback;
import app.shadow.ShadowCamera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.UBJsonReader;
import com.galnovan.game.CarHelper;

import engine.CarModel;

public class CarScene implements SceneCallback {

	private PerspectiveCamera camera;
	private ModelBatch batch;
	private Model model;
	private ModelInstance instance;

	private ShaderManager shaderManager;

	private TextureAttribute diffuseAttr;
	private TextureAttribute normalAttr;

	/**
	 * scene config: camera control and floor reflection settings;
	 * passed to the constructor;
	 */
	public RenderSettings config;

	public TangentModelLoader loader;

	public ShadowCamera shadowCamera;

	/**
	 * camera controller of the main camera, gyroscope- or gesture-driven
	 */
	public SceneRenderer renderer;
	/**
	 * Car whose nodes currently sit in instance; kept so the next selectCar removes exactly those
	 * nodes.
	 */
	private CarModel car;
	private Texture carTexture;

	/**
	 * @param cameraController provides the host for the gyroscope camera controller.
	 */
	public CarScene(RenderSettings config, CameraController cameraController) {
		this.config = config;
		this.cameraController = cameraController;
	}

	private CameraController cameraController;

	/**
	 * Overwrites the material's diffuse and normal slots with the shared attributes, so
	 * loadTextures must run first.
	 */
	private void applyShaders(Material m) {
		m.set(diffuseAttr, normalAttr);
		shaderManager.setShaderType(m, SHADER_TYPE_LIGHTMAP);
	}

	private void setupCamera() {
		camera.fieldOfView = 67f;

		camera.viewportWidth = Gdx.graphics.getWidth();
		camera.viewportHeight = Gdx.graphics.getHeight();
		{
			camera.position.set(cameraPosition);
			camera.lookAt(cameraTarget);
			camera.near = 0.1f;
			camera.far = 300f;
			camera.up.set(Vector3.Y);
			// update recomputes the view and projection matrices; the values set above only take
			// effect after it.
			camera.update();
		}
	}

	private void setupRenderer() {

		Gdx.input.setInputProcessor(null);

		Vector3 look = cameraTarget;
		Rect4 bound = sceneBounds;
		if (config.gyroscopeEnabled) {
			// cameraController.host is read here, so cameraController must be set before init runs.
			CameraControllerState cc = new CameraControllerState(cameraController.host, camera, look, bound, config.gyroscopeSensitivity);
			cc.gyroscopeXAxisInverted = config.gyroscopeXAxisInverted;
			cc.gyroscopeYAxisInverted = config.gyroscopeYAxisInverted;
			renderer = cc;
		} else {
			renderer = new GestureCameraController(camera, look);
		}
	}

	private void loadTextures() {
		Texture texture = new Texture(Gdx.files.internal("data/models/lightmap0.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		diffuseAttr = new TextureAttribute(TextureAttribute.Diffuse, texture);

		Texture textureNormal = new Texture(Gdx.files.internal("data/models/normalmap0.png"));
		textureNormal.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		textureNormal.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		normalAttr = new TextureAttribute(TextureAttribute.Normal, textureNormal);
	}

	private void applyMaterials() {
		for (final Material m : instance.materials) {
			applyShaders(m);
		}
		// Runs after the loop, so the reflection factor is added on top of the textures already
		// set on the floor.
		applyFloorMaterial();
	}

	/**
	 * find floor material, apply settings like reflection intensity;
	 */
	private void applyFloorMaterial() {
		MaterialValue materialValue = MaterialValue.of(config.floorReflectionFactor);
		Material floor = findMaterial(instance, "floor");

		floor.set(materialValue);
	}

	public void init() {

		camera = new PerspectiveCamera();

		setupCamera();
		setupRenderer();

		// create shader manager
		shaderManager = new ShaderManager(Gdx.files.internal("data/shaders"));
		// ModelBatch asks shaderManager for a shader per renderable at draw time, so later
		// setShaderType calls still take effect.
		batch = new ModelBatch(shaderManager);

		// Get the tangent data in the model
		UBJsonReader reader = new UBJsonReader();
		loader = new TangentModelLoader(reader);
		// The loader appends a per-vertex tangent to every mesh before the model is built.
		model = loader.loadModel(Gdx.files.internal("data/models/floor.g3db"));
		instance = new ModelInstance(model);

		loadTextures();
		applyMaterials();

		// This scene is the shadow camera's host; 512 is the square shadow map size.
		shadowCamera = new ShadowCamera(this, 512);

		selectCar(0);
	}

	public void selectCar(int carIndex) {
		// Names are 1-based: index 0 gives car_1 and the texture g3d/car_1.png.
		String name = "car_" + (carIndex + 1);
		/**
		 * generate the selected car
		 */
		playerCar = CarHelper.generateCar("playerCar_" + (carIndex + 1), modelPathArray.get(carIndex), new Vector3(0, 0, 0), 0.1f);

		/**
		 * add car to scene
		 */
		if (car!=null) {
			// true compares by identity, so only the previous car's own node objects are removed.
			instance.nodes.removeAll(car.nodes, true);
		}
		car = playerCar;
		instance.nodes.addAll(playerCar.nodes);

		// setToRotation resets the transform, so repeated selections leave a single 90 degree turn
		// around Y.
		instance.transform.setToRotation(Vector3.Y, 90);

		Material selection = findMaterial(instance, name);
		// With no matching material, the car keeps its own textures and carTexture is left
		// unchanged.
		if (selection != null) {
			if (carTexture != null) {
				carTexture.dispose();
			}
			carTexture = new Texture(Gdx.files.internal("g3d/" + name + ".png"));
			selection.set(TextureAttribute.createDiffuse(carTexture));

		}

		onCarSelected();
		// update floor shader and reflection;
		updateFloorShader();
	}

	/**
	 * hook called after a car is selected
	 */
	public void onCarSelected() {
	}

	/**
	 * Replaces the lightmap type that applyShaders gave the floor when reflection is enabled.
	 */
	private void updateFloorShader() {

		Material floor = findMaterial(instance, "floor");
		ShaderType t;
		if (config.floorReflectionEnabled) {
			t = SHADER_TYPE_REFLECTION;
		} else {
			t = SHADER_TYPE_LIGHTMAP;
		}
		shaderManager.setShaderType(floor, t);

	}

}
