/*
 * Splash screen that reads saved settings and the car list, queues every texture atlas, 3D model,
 * font, music track and sound under one asset group, and shows a looping loading animation while
 * they load. show sets up the scene names, stage, asset manager and logo, then reads preferences,
 * writing a default list of twenty cars when none is saved. render pumps the asset manager each
 * frame; once loading completes it slides the logo off to the right and, after ANIMATION_DURATION
 * of further frame time, creates and switches to a new MainScreen. hide disposes the stage.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.galnovan.game.MyGame;
import com.galnovan.game.entity.CarEntity;

import support.assets.core.loader.queue.group.DefaultGroupAssetLoader;
import support.assets.core.loader.queue.group.GroupAssetLoader;
import support.graphics.scene.ui.drawable.AnimationDrawable;

public class SplashScreen implements Screen {
	/**
	 * Created in show rather than the constructor, so loadLogo and render depend on show having
	 * run; hide disposes it.
	 */
	private Stage stage;

	private MyGame game;

	/**
	 * Zero, so splashLogoSeenEnough is true as soon as at least one millisecond has passed since
	 * show ended.
	 */
	private static final float SPLASH_LOGO_MIN_SEEN_DURATION = 0.0f;
	/**
	 * Seconds of frame time, counted only after loading finishes, before MainScreen replaces this
	 * screen.
	 */
	private static final float ANIMATION_DURATION = 0.8f;
	/**
	 * Sum of render deltas since loading finished; compared with ANIMATION_DURATION.
	 */
	private float elapsedTime;

	/**
	 * Set once the slide-out action is attached, so it is added a single time even though render
	 * enters that branch every frame.
	 */
	private boolean logoAction = false;
	private Image logoImage, bgImage;
	/**
	 * Centred position worked out in loadLogo.
	 */
	private float logoX, logoY;
	/**
	 * Wall-clock milliseconds taken at the end of show; splashLogoSeenEnough measures from here.
	 */
	private long startTime;

	/**
	 * Turns true only at the end of show, after everything is queued; render calls
	 * assetManager.update only after that.
	 */
	private boolean loadAssets = false;
	/**
	 * Latched true by render on the first frame that update reports everything loaded, and never
	 * reset; package-visible, and this screen is handed to SplashHideCallback.
	 */
	boolean hideScreen = false;

	// 基本数据初始化
	public void initCarData() {
		// Builds the default list of 20 cars and stores it as JSON under the "car" preference.
		// Every car starts with id, color and wheel 1, and its index picks the stats: cars 0 and 1
		// get clocked 0 and no price, the rest clocked 1 with prices rising from 10000 to 980000.
		Json json = new Json();
		Array<CarEntity> carEntityArray = new Array<CarEntity>();
		// Indices 0 to 19 each match exactly one branch below, so no car keeps default stats.
		for (int i = 0; i < 20; i++) {
			CarEntity carEntity = new CarEntity();
			carEntity.id = 1;
			carEntity.color = 1;
			carEntity.wheel = 1;
			if (i == 0) {
				carEntity.speed = 25;
				carEntity.maxSpeed = 40;
				carEntity.handling = 25;
				carEntity.maxHandling = 30;
				carEntity.braking = 20;
				carEntity.maxBraking = 25;
				carEntity.clocked = 0;
			} else if (i == 1) {
				carEntity.speed = 25;
				carEntity.maxSpeed = 45;
				carEntity.handling = 25;
				carEntity.maxHandling = 35;
				carEntity.braking = 20;
				carEntity.maxBraking = 30;
				carEntity.clocked = 0;
			} else if (i == 2) {
				carEntity.speed = 30;
				carEntity.maxSpeed = 50;
				carEntity.handling = 25;
				carEntity.maxHandling = 40;
				carEntity.braking = 25;
				carEntity.maxBraking = 40;
				carEntity.clocked = 1;
				carEntity.carPrice = 10000;
			} else if (i == 3) {
				carEntity.speed = 30;
				carEntity.maxSpeed = 50;
				carEntity.handling = 30;
				carEntity.maxHandling = 40;
				carEntity.braking = 30;
				carEntity.maxBraking = 45;
				carEntity.clocked = 1;
				carEntity.carPrice = 18000;
			} else if (i == 4) {
				carEntity.speed = 35;
				carEntity.maxSpeed = 55;
				carEntity.handling = 35;
				carEntity.maxHandling = 50;
				carEntity.braking = 40;
				carEntity.maxBraking = 50;
				carEntity.clocked = 1;
				carEntity.carPrice = 28000;
			} else if (i == 5) {
				carEntity.speed = 40;
				carEntity.maxSpeed = 50;
				carEntity.handling = 35;
				carEntity.maxHandling = 50;
				carEntity.braking = 40;
				carEntity.maxBraking = 55;
				carEntity.clocked = 1;
				carEntity.carPrice = 50000;
			} else if (i == 6) {
				carEntity.speed = 45;
				carEntity.maxSpeed = 55;
				carEntity.handling = 30;
				carEntity.maxHandling = 45;
				carEntity.braking = 50;
				carEntity.maxBraking = 60;
				carEntity.clocked = 1;
				carEntity.carPrice = 58000;
			} else if (i == 7) {
				carEntity.speed = 45;
				carEntity.maxSpeed = 55;
				carEntity.handling = 40;
				carEntity.maxHandling = 55;
				carEntity.braking = 50;
				carEntity.maxBraking = 65;
				carEntity.clocked = 1;
				carEntity.carPrice = 68000;
			} else if (i == 8) {
				carEntity.speed = 50;
				carEntity.maxSpeed = 60;
				carEntity.handling = 45;
				carEntity.maxHandling = 55;
				carEntity.braking = 60;
				carEntity.maxBraking = 75;
				carEntity.clocked = 1;
				carEntity.carPrice = 78000;
			} else if (i == 9) {
				carEntity.speed = 50;
				carEntity.maxSpeed = 60;
				carEntity.handling = 45;
				carEntity.maxHandling = 55;
				carEntity.braking = 60;
				carEntity.maxBraking = 75;
				carEntity.clocked = 1;
				carEntity.carPrice = 88000;
			} else if (i == 10) {
				carEntity.speed = 50;
				carEntity.maxSpeed = 65;
				carEntity.handling = 55;
				carEntity.maxHandling = 70;
				carEntity.braking = 55;
				carEntity.maxBraking = 70;
				carEntity.clocked = 1;
				carEntity.carPrice = 100000;
			} else if (i == 11) {
				carEntity.speed = 55;
				carEntity.maxSpeed = 70;
				carEntity.handling = 45;
				carEntity.maxHandling = 60;
				carEntity.braking = 60;
				carEntity.maxBraking = 75;
				carEntity.clocked = 1;
				carEntity.carPrice = 150000;
			} else if (i == 12) {
				carEntity.speed = 60;
				carEntity.maxSpeed = 75;
				carEntity.handling = 50;
				carEntity.maxHandling = 65;
				carEntity.braking = 60;
				carEntity.maxBraking = 75;
				carEntity.clocked = 1;
				carEntity.carPrice = 180000;
			} else if (i == 13) {
				carEntity.speed = 65;
				carEntity.maxSpeed = 80;
				carEntity.handling = 55;
				carEntity.maxHandling = 65;
				carEntity.braking = 60;
				carEntity.maxBraking = 80;
				carEntity.clocked = 1;
				carEntity.carPrice = 280000;
			} else if (i == 14) {
				carEntity.speed = 75;
				carEntity.maxSpeed = 85;
				carEntity.handling = 55;
				carEntity.maxHandling = 70;
				carEntity.braking = 65;
				carEntity.maxBraking = 85;
				carEntity.clocked = 1;
				carEntity.carPrice = 380000;
			} else if (i == 15) {
				carEntity.speed = 70;
				carEntity.maxSpeed = 85;
				carEntity.handling = 60;
				carEntity.maxHandling = 75;
				carEntity.braking = 70;
				carEntity.maxBraking = 85;
				carEntity.clocked = 1;
				carEntity.carPrice = 580000;
			} else if (i == 16) {
				carEntity.speed = 75;
				carEntity.maxSpeed = 90;
				carEntity.handling = 60;
				carEntity.maxHandling = 75;
				carEntity.braking = 70;
				carEntity.maxBraking = 85;
				carEntity.clocked = 1;
				carEntity.carPrice = 680000;
			} else if (i == 17) {
				carEntity.speed = 75;
				carEntity.maxSpeed = 90;
				carEntity.handling = 60;
				carEntity.maxHandling = 75;
				carEntity.braking = 70;
				carEntity.maxBraking = 85;
				carEntity.clocked = 1;
				carEntity.carPrice = 780000;
			} else if (i == 18) {
				carEntity.speed = 75;
				carEntity.maxSpeed = 90;
				carEntity.handling = 60;
				carEntity.maxHandling = 75;
				carEntity.braking = 70;
				carEntity.maxBraking = 85;
				carEntity.clocked = 1;
				carEntity.carPrice = 880000;
			} else if (i == 19) {
				carEntity.speed = 75;
				carEntity.maxSpeed = 90;
				carEntity.handling = 60;
				carEntity.maxHandling = 75;
				carEntity.braking = 70;
				carEntity.maxBraking = 85;
				carEntity.clocked = 1;
				carEntity.carPrice = 980000;
			}

			// Runs for j = 1 to 5: j 1 and 2 add 1, j 3 to 5 add 0, giving colorsClock
			// [1,1,0,0,0]; wheelsClock then gets two more zeros, ending as seven entries
			// [1,1,0,0,0,0,0].
			for (int j = 1; j < 6; j++) {
				if (j < 3) {
					carEntity.colorsClock.add(1);
					carEntity.wheelsClock.add(1);
				} else {
					carEntity.colorsClock.add(0);
					carEntity.wheelsClock.add(0);
				}
			}
			carEntity.wheelsClock.add(0);
			carEntity.wheelsClock.add(0);
			carEntityArray.add(carEntity);
		}

		// Any exception while serialising, storing or flushing is caught and dropped without a
		// retry.
		try {
			String data = json.toJson(carEntityArray);
			MyGame.preferences.putString("car", data);
			MyGame.preferences.flush();

		} catch (Exception e) {
		}
	}

	/**
	 * Opens the "CAR" preferences into MyGame.preferences, then reads gold with MyGame.initGold as
	 * its default plus the soundOn, musicOn, touch and auto flags. An empty "car" string leads to
	 * initCarData and a second read before parsing.
	 */
	public void loadGameData() {
		// Must run before anything reads MyGame.preferences; show calls this after loadLogo and
		// before queuing assets.
		MyGame.preferences = Gdx.app.getPreferences("CAR");
		MyGame.gold = MyGame.preferences.getInteger("gold", MyGame.initGold);
		game.soundOn = MyGame.preferences.getBoolean("soundOn", true);
		game.musicOn = MyGame.preferences.getBoolean("musicOn", true);
		game.touch = MyGame.preferences.getBoolean("touch", false);
		game.accAuto = MyGame.preferences.getBoolean("auto", false);
		MyGame.saveGold();

		// A missing key reads as "", which sends a first run through initCarData before the string
		// is read again.
		String carData = MyGame.preferences.getString("car", "");
		if (carData.equals("")) {
			initCarData();
			carData = MyGame.preferences.getString("car", "");
		}
		// Parsed cars replace game.carEntityArray, so a reload does not put every car in twice.
		Array<CarEntity> list = game.json.fromJson(null, carData);
		game.carEntityArray.clear();
		// A null parse result leaves carEntityArray empty rather than failing.
		if (list != null) {
			for (int i = 0; i < list.size; i++) {
				game.carEntityArray.add(list.get(i));
			}
		}
	}

	/**
	 * Only stores the game; all setup waits for show.
	 */
	public SplashScreen(MyGame game) {
		this.game = game;
	}

	/**
	 * Order matters: scene names are reset, the stage and asset manager are created before
	 * loadLogo uses them, preferences are read, and then every asset is handed to the group loader
	 * under "SplashScreen"; render's update calls drive the loading.
	 */
	@Override
	public void show() {
		// Cleared first so a second splash, from the restart or reload listeners, does not add the
		// four scene pairs again.
		MyGame.sceneNameArray.clear();
		MyGame.sceneNameArray.add(new String[] { "scene_city",
				"scene_city2" });
		MyGame.sceneNameArray.add(new String[] { "scene_grass",
				"scene_grass2" });
		MyGame.sceneNameArray.add(new String[] { "scene_snow",
				"scene_snow2" });
		MyGame.sceneNameArray.add(new String[] { "scene_desert", "scene_desert2" });
		// StretchViewport scales the fixed target size to any window, so the logo coordinates are
		// in target units.
		stage = new Stage(new StretchViewport(MyGame.TARGET_WIDTH,
				MyGame.TARGET_HEIGHT));
		GroupAssetLoader assets = new DefaultGroupAssetLoader();
		// MyGame.assetManager is replaced by this new loader's manager each time show runs.
		MyGame.assetManager = assets.getAssetManager();
		loadLogo();

		loadGameData();

		assets.load("SplashScreen", "g3d/shadow.png", Texture.class);
		assets.load("SplashScreen", "g3d/shadow_select.png", Texture.class);
		assets.load("SplashScreen", "common/MainScreen.atlas",
				TextureAtlas.class);
		assets.load("SplashScreen", "common/PlayScreen.atlas",
				TextureAtlas.class);
		assets.load("SplashScreen", "ui/GoldUI/GoldUI.atlas",
				TextureAtlas.class);
		assets.load("SplashScreen", "ui/MenuUI/MenuUI.atlas", TextureAtlas.class);
		assets.load("SplashScreen", "ui/ModeUI/ModeUI.atlas", TextureAtlas.class);
		assets.load("SplashScreen", "ui/PauseUI/PauseUI.atlas",
				TextureAtlas.class);
		assets.load("SplashScreen", "ui/ScoreUI/ScoreUI.atlas",
				TextureAtlas.class);
		assets.load("SplashScreen", "ui/SelectUI/SelectUI.atlas",
				TextureAtlas.class);
		assets.load("SplashScreen", "ui/SetUI/SetUI.atlas",
				TextureAtlas.class);
		assets.load("SplashScreen", "ui/ThemeUI/ThemeUI.atlas",
				TextureAtlas.class);
		assets.load("SplashScreen", "ui/ShopUI/ShopUI.atlas", TextureAtlas.class);

		// Each scene pair yields two model paths, e.g. "g3d/scene_city.g3db" and
		// "g3d/scene_city2.g3db", eight models in all.
		for (int i = 0; i < MyGame.sceneNameArray.size; i++) {
			String arr[] = MyGame.sceneNameArray.get(i);
			for (int j = 0; j < arr.length; j++) {
				assets.load("SplashScreen", "g3d/" + arr[j] + ".g3db",
						Model.class);
			}
		}
		// Cars 1 to 30 are queued and each path is also appended to MyGame.modelPathArray, which
		// this method does not clear.
		for (int i = 1; i <= 30; i++) {
			String str = "g3d/car_" + i + ".g3db";
			MyGame.modelPathArray.add(str);
			assets.load("SplashScreen", "g3d/car_" + i + ".g3db", Model.class);
		}

		assets.load("SplashScreen", "data/impact.fnt", BitmapFont.class);
		assets.load("SplashScreen", "sound/background_ui.ogg", Music.class);
		assets.load("SplashScreen", "sound/background1.ogg", Music.class);
		assets.load("SplashScreen", "sound/background2.ogg", Music.class);
		assets.load("SplashScreen", "sound/car_start.mp3", Sound.class);
		assets.load("SplashScreen", "sound/car_crash2_short.wav", Sound.class);
		assets.load("SplashScreen", "sound/car_crash3_short.wav", Sound.class);
		assets.load("SplashScreen", "sound/car_crash4_v2.wav", Sound.class);
		assets.load("SplashScreen", "sound/car_horn1_v2.wav", Sound.class);
		assets.load("SplashScreen", "sound/car_horn2_v2.wav", Sound.class);
		assets.load("SplashScreen", "sound/car_impact1_v2.wav", Sound.class);
		assets.load("SplashScreen", "sound/car_impact2_v2.wav", Sound.class);
		assets.load("SplashScreen", "sound/car_impact3_v3.wav", Sound.class);
		assets.load("SplashScreen", "sound/Car_pass_02_v3.wav", Sound.class);
		assets.load("SplashScreen", "sound/Car_pass_03_v2.wav", Sound.class);
		assets.load("SplashScreen", "sound/Car_pass_05_v2.wav", Sound.class);
		assets.load("SplashScreen", "sound/car_skid1_short_v2.wav", Sound.class);
		assets.load("SplashScreen", "sound/car_skid2_short_v2.wav", Sound.class);
		assets.load("SplashScreen", "sound/car_skid3_v2.wav", Sound.class);
		// Registers a SplashHideCallback for the "SplashScreen" group, giving it this screen.
		assets.addListener("SplashScreen", new SplashHideCallback(this));

		// Set last so render starts updating the manager only once every asset is queued, and the
		// logo timer starts here.
		loadAssets = true;
		startTime = System.currentTimeMillis();
	}

	/**
	 * Compares milliseconds since show with SPLASH_LOGO_MIN_SEEN_DURATION; at 5 ms elapsed, 5 >
	 * 0.0 gives true.
	 */
	private boolean splashLogoSeenEnough() {
		return System.currentTimeMillis() - startTime > SPLASH_LOGO_MIN_SEEN_DURATION;
	}

	@Override
	public void render(float delta) {
		// Each frame clears, updates and draws the splash stage before advancing the loading.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();

		if (loadAssets) {
			// update returns true once every queued asset is loaded; hideScreen latches so later
			// frames keep running the exit steps.
			if (MyGame.assetManager.update()) {
				hideScreen = true;
			}
		}

		if (hideScreen) {
			if (splashLogoSeenEnough()) {
				// The logo moves to x = TARGET_WIDTH, fully off the right edge, over 0.3 s with a
				// swing curve and is then removed.
				if (logoImage != null && !logoAction) {
					logoAction = true;
					logoImage.addAction(Actions.sequence(Actions.moveTo(MyGame.TARGET_WIDTH,
							logoImage.getY(), 0.3f, Interpolation.swing),
							Actions.removeActor(logoImage)));
				}
				// Counted from the frame loading completes: at 60 fps, deltas of about 0.0167 s
				// pass 0.8 after roughly 48 frames, letting the 0.3 s slide finish first.
				elapsedTime += delta;
				if (elapsedTime > ANIMATION_DURATION) {
					game.mainScreen = new MainScreen(game);
					game.gotoScreen(game.mainScreen);
				}
			}
		}
	}

	@Override
	public void hide() {
		stage.dispose();
	}

	private void loadLogo() {
		// finishLoading blocks until this atlas is ready, so the animation can be shown on the
		// first frame before the large asset queue is added.
		MyGame.assetManager.load("common/loading.atlas", TextureAtlas.class);
		MyGame.assetManager.finishLoading();
		TextureAtlas atlas = MyGame.assetManager.get("common/loading.atlas", TextureAtlas.class);
		for (Texture texture : atlas.getTextures()) {
			// Linear filtering keeps the frames smooth when StretchViewport scales them.
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		// Frames named "loading" play 0.3 s each and loop.
		Animation animation = new Animation(0.3f, atlas.findRegions("loading"));
		animation.setPlayMode(Animation.PlayMode.LOOP);
		AnimationDrawable d = new AnimationDrawable(animation);
		d.setPlaying(true);
		logoImage = new SplashImage(d);

		// Centres the logo: with a target width of 480 and a 200-wide image, x = (480 - 200) * 0.5
		// = 140.
		logoX = (MyGame.TARGET_WIDTH - logoImage.getWidth()) * 0.5f;
		logoY = (MyGame.TARGET_HEIGHT - logoImage.getHeight()) * 0.5f;
		logoImage.setPosition(logoX, logoY);
		// Origin at the centre so any scale or rotation pivots there.
		logoImage.setOrigin(logoImage.getWidth() / 2, logoImage.getHeight() / 2);
		logoImage.setName("logo");
		stage.addActor(logoImage);
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera so the target area fills the new window.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
