/*
 * The libGDX Game that opens on the splash screen and holds the state the screens share: asset
 * manager, player car, idle car pool, model paths, audio, mode, theme and the gold balance. Gold
 * is kept in the static gold field and persisted to preferences under the key gold, with initGold
 * as the default when nothing is stored; preferences must be assigned before addGold or saveGold
 * runs. The pay and ad services arrive through the constructor and are handed on by getters.
 */
package com.galnovan.game;

import engine.CarModel;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.galnovan.game.entity.CarEntity;
import com.galnovan.game.screens.MainScreen;
import com.galnovan.game.screens.PlayScreen;
import com.galnovan.game.screens.SelectScreen;
import com.galnovan.game.screens.SplashScreen;
import com.galnovan.sdk.AdHandler;
import com.galnovan.sdk.PayService;

/**
 * 封装了SDK的Service和request，往下送
 *
 */
public class MyGame extends Game {

    public static float TARGET_WIDTH = 800;
    public static float TARGET_HEIGHT = 480;

    public static AssetManager assetManager;

    /**
     * KM scales each speed component and HR is the last moveBy argument when CarHelper builds a
     * car's move action.
     */
    public static float HR = 3600;
    public static float KM = 1500;
    /**
     * generateCar takes a car from here whose Model matches before building a new one.
     */
    public static Array<CarModel> idleActor3dArray = new Array<CarModel>();
    public static Array<String[]> sceneNameArray = new Array<String[]>();
    public static Array<String> modelPathArray = new Array<String>();
    /**
     * One-based ids; getCandidateId converts them, e.g. index 3 gives 11 - 1 = 10.
     */
    public static int[] candidate = {1, 4, 7, 11, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
    public boolean soundOn;
    public boolean musicOn;
    public boolean accAuto;

    public Sound carStartSound;
    public Music bgMusic, uiMusic;

    public int mode = 1;// 赛道，默认为1
    public int theme = 1;// 第一种场景
    public int sceneNum = 0;// 场景的第几个单元

    public Array<CarEntity> carEntityArray = new Array<CarEntity>(); // 车实体

    public static CarModel playerCar;// 玩家车辆

    public boolean touch;

    public SelectScreen selectScreen;
    public MainScreen mainScreen;
    public PlayScreen playScreen;

    public int carId = 0;

    public final Json json = new Json();

    public static Preferences preferences;

    private PayService payService = null;
    private AdHandler requestHandler = null;
    public static int gold = 0;
    public static int initGold = 8000;

    public MyGame(PayService payService, AdHandler requestHandler) {
        this.payService = payService;
        this.requestHandler = requestHandler;
    }

    public static void addGold(int price) {
        // The stored balance is reloaded before adding, so an unsaved in-memory change is
        // replaced; stored 8000 plus 500 saves 8500.
        gold = preferences.getInteger("gold", initGold);
        gold += price;
        saveGold();
    }

    public static int getCandidateId(int i) {
        return candidate[i] - 1;
    }

    public static void saveGold() {
        preferences.putInteger("gold", gold);
        preferences.flush();// 写入文件
    }

    public static void setAlpha(Material mtl) {
        // Blends the colour weighted by source alpha over the destination weighted by one minus
        // source alpha.
        mtl.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
    }

    public static void setAlpha(ModelInstance model) {
        for (Material mtl : model.materials) {
            setAlpha(mtl);
        }
    }

    public static void setAlphaTest(Material mtl, float alphaTest) {
        mtl.set(new FloatAttribute(FloatAttribute.AlphaTest, alphaTest));
    }

    public static void setAlphaTest(ModelInstance model, float alphaTest) {
        for (Material mtl : model.materials) {
            setAlphaTest(mtl, alphaTest);
        }
    }

    public void consumeGold(int price) {
        // Changes only the in-memory balance, which a later saveGold writes out or the next
        // addGold replaces.
        gold -= price;
    }

    @Override
    public void create() {
        setScreen(new SplashScreen(this));
    }

    public PayService getPayService() {
        return payService;
    }

    public AdHandler getRequestHandler() {
        return requestHandler;
    }

    public void gotoScreen(Screen screen) {
        setScreen(screen);
    }

    public boolean hasEnoughGold(int price) {
        return gold >= price;
    }

    public void setPayService(PayService payService) {
        this.payService = payService;
    }

    public void setRequestHandler(AdHandler requestHandler) {
        this.requestHandler = requestHandler;
    }
}
