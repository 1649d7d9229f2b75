/*
 * Car selection screen that draws a background image, a 3D car with a flat shadow decal, and a
 * MainStage select UI on top. The constructor creates the camera input source. initializeCamera
 * then sets up the perspective camera, the lit 3D stage, the decal batch and the shadow texture,
 * and setUpScreen builds the UI and background stages. showCar replaces MyGame.playerCar and
 * rebuilds shadowDecal. It must run before the first render, which uses both without null checks.
 * Each frame draws in a fixed order: background, shadow, 3D car, UI.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.decals.CameraGroupStrategy;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.galnovan.game.CarHelper;
import com.galnovan.game.MyGame;

import app.scene.CarScene;
import app.camera.CameraController;
import app.engine.render.scene.camera.motion.MotionSource;
import app.settings.RenderSettings;
import app.settings.RenderSettingsLoader;
import engine.CarSpawnListener;
import engine.action.MathUtil;

public class SelectScreen implements Screen
{
	public PerspectiveCamera cam;

	/**
	 * 3d车
	 */

	public ModelInstance car;
	public CameraInputController camController;
	public CarSpawnListener stage3d;
	public Stage bgStage;
	
	public Model carModel;
	
	// 舞台
	public MainStage stage;

	// 场景设置
	private RenderSettings sceneSettings;

	
	// 获取设定值
	public static final String PREFERENCES_NAME="spaceship";

	// camera位置
	public static final Vector3 camPosition=new Vector3(0,1.2f,5);

	// 目标位置
	public static final Vector3 targetPosition=new Vector3(0.0f,1,0.0f);
	
	//3d场景的接口
	public CarScene scene;
	
	private CameraController inputData;
	
	//投射阴影
	public TextureRegion shadowTextureRegion;
	public Decal shadowDecal;
	public float lastYaw;
	public DecalBatch decalBatch;
	public TextureRegion bgTextureRegion;
	private InputMultiplexer inputMultiplexer;
	
	/**
	 * 游戏maingame的引用
	 */
	public MyGame game;

	public SelectScreen(MyGame game_)
	{
		game=game_;

		inputData=new CameraController(new MotionSource());

		
		initializeCamera();
		setUpScreen();

	}

	/**
	 * 初始化3d界面
	 */
	private void initializeCamera()
	{
		// The camera has a 67-degree field of view and uses the screen's pixel size as its
		// viewport, so the aspect ratio follows the device.
		cam=new PerspectiveCamera(67,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		// 视距
		cam.near=0.1f;
		cam.far=300f;
		// 摄影机位置
		cam.position.set(camPosition);
		// 视觉角度
		cam.lookAt(targetPosition);

		cam.update();

		stage3d=new CarSpawnListener();
		stage3d.setCamera(cam);

		// Environment
		Environment environment=new Environment();
		// Full white ambient light, plus a weak directional light pointing along (-1,-1,-1).
		environment.set(new ColorAttribute(ColorAttribute.AmbientLight,1f,1f,1f,1f));
		environment.add(new DirectionalLight().set(0.1f,0.1f,0.1f,-1f,-1f,-1f));
		stage3d.setEnvironment(environment);

		// 摄影机镜头操作
		camController=new CameraInputController(cam);
		
		// CameraGroupStrategy groups and sorts decals by their distance to cam, so the shadow is
		// drawn in the same view as the car.
		decalBatch=new DecalBatch(new CameraGroupStrategy(cam));
		
		// 投影阴影
		shadowTextureRegion=new TextureRegion(game.assetManager.get("g3d/shadow_select.png",Texture.class));
	}

	
	private void setUp3dScene()
	{
		inputData.init();

		// 设置器场景设置
		sceneSettings=new RenderSettings();
		// 加载设置屏幕
		RenderSettingsLoader.load(sceneSettings,Gdx.app.getPreferences(PREFERENCES_NAME));
		// 加入场景
		scene=new CarScene(sceneSettings,inputData);
		scene.init();
	}

	/**
	 * 设置UI界面
	 */
	private void setUpScreen()
	{
		// 设置舞台
		stage=new MainStage(game,new StretchViewport(MyGame.TARGET_WIDTH,MyGame.TARGET_HEIGHT));
		stage.selectScreen=this;
		stage.initSelect();
		
		// The background gets its own stage so that render can draw it first, under the 3D scene
		// and the UI.
		bgStage=new Stage(new StretchViewport(MyGame.TARGET_WIDTH,MyGame.TARGET_HEIGHT));
		bgTextureRegion=game.assetManager.get("ui/SelectUI/SelectUI.atlas",TextureAtlas.class).findRegion("background");
		
		Image image=new Image(bgTextureRegion);
		
		bgStage.addActor(image);
		
		
	}

	@Override
	public void dispose()
	{
		inputData.dispose();
		stage.dispose();
		bgStage.dispose();
		stage3d.dispose();
		decalBatch.dispose();
	}

	@Override
	public void hide()
	{
	}

	@Override
	public void pause()
	{
		inputData.pause();
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT|GL20.GL_DEPTH_BUFFER_BIT);
		
		bgStage.act();
		bgStage.draw();

		if(camController!=null)
		
		camController.update();
		// Decal rotation accumulates, so only the yaw change since the last frame is applied: a
		// yaw going from 60 to 65 turns the shadow by 5 degrees.
		shadowDecal.rotateZ(MyGame.playerCar.getYaw()-lastYaw);
		
		lastYaw=MyGame.playerCar.getYaw();
		// The batch is flushed here so the shadow is drawn before the car and the UI.
		decalBatch.add(shadowDecal);
		decalBatch.flush();

		camController.update();
		
		stage3d.update();
		stage3d.draw();

		stage.act();
		
		stage.draw();
		
	}
	
	
	@Override
	public void resize(int width,int height)
	{
		stage.getViewport().update(width,height,true);
	}

	@Override
	public void resume()
	{
		inputData.resume();
	}
	
	@Override
	public void show()
	{
		// Only the UI stage receives input. camController is updated in render but never
		// registered, so touches do not move the camera.
		inputMultiplexer=new InputMultiplexer(stage);
		
		Gdx.input.setInputProcessor(inputMultiplexer);
		
		Gdx.input.setCatchBackKey(true);
		
		stage.addAction(Actions.fadeIn(0.5f));
	}
	public void showCar(int i)
	{
		// Car index i is zero-based, while car names are one-based, e.g. i=0 gives "playerCar_1".
		if(MyGame.playerCar!=null)
		{
			MyGame.playerCar.remove();
		}
		// Colour and wheel come from the entry at game.carId, not from index i.
		int color=game.carEntityArray.get(game.carId).color;
		int wheel=game.carEntityArray.get(game.carId).wheel;
		
		MyGame.playerCar=CarHelper.generateCar("playerCar_"+(i+1),MyGame.modelPathArray.get(i),new Vector3(0.0f,0.0f,0.0f),color,wheel,0.1f);
		// The starting yaw of 60 matches lastYaw and the shadow's final rotateZ(60), so the yaw
		// deltas in render start from zero.
		MyGame.playerCar.setYaw(60f);
		MyGame.playerCar.setAnimated(true);
		MyGame.playerCar.setPosition(0.0f,0.0f,0.0f);
		
		MyGame.playerCar.reset();
		MyGame.playerCar.setTransform(MathUtil.toMatrix(MathUtil.rotationQuaternion(10,0.0f,0.0f,1)));
		// 加入到场景
		stage3d.addCar(MyGame.playerCar);
		// 纪录最后的偏航值
		lastYaw=60;

		// 阴影
		shadowDecal=Decal.newDecal(MyGame.playerCar.boundingBox.getWidth(),MyGame.playerCar.boundingBox.getDepth(),shadowTextureRegion,true);
		shadowDecal.setScale(1.2f);
		// 沿着x轴旋转阴影90度
		shadowDecal.rotateX(90f);
		// 沿z轴旋转180度
		shadowDecal.rotateZ(180f);
		shadowDecal.rotateX(180f);
		// Turns the flat shadow to the car's starting yaw of 60.
		shadowDecal.rotateZ(60f);

		// The shadow sits under the car's x and z, just above y=0.
		shadowDecal.setPosition(MyGame.playerCar.getX(),0.01f,MyGame.playerCar.getZ());
		
	}

	
}
