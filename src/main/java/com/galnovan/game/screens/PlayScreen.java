/*
 * Runs one race. The constructor picks the music and builds the 3-D scene (four road pieces, the
 * player's car, a chase camera) and the HUD; show() starts the sound and the countdown, whose end
 * enables the 3-D stage and sets playing. Each render frame applies gas, brake and steering while
 * playing, then, until a crash, moves road pieces ahead, recycles, scores and tests traffic, and
 * draws the 3-D stage, shadows and HUD. A crash stops input and schedules ScoreTimerTask;
 * handleScore builds the score panel and adds its gold. hide returns traffic to MyGame's idle pool
 * and disposes on a later frame.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.decals.CameraGroupStrategy;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.c.camera.FollowCamera;
import com.galnovan.game.CarHelper;
import com.galnovan.game.MyGame;
import com.galnovan.game.Score;
import com.galnovan.game.entity.CarEntity;

import org.fenraro.libgdx.cocostudio.ui.CocoStudioUIEditor;

import engine.CarModel;
import engine.CarSpawnListener;

/**
 * 比赛界面: road along +z, the player drives towards +z, speeds in km/h (CarHelper's speed map).
 */
public class PlayScreen implements Screen {

    /**
     * UP means gas is applied; DOWN lets the car coast. A brake overrides both in updateSpeed.
     */
    public enum SpeedStatus {
        UP, DOWN
    }

    /**
     * LEFT steers towards +x, RIGHT towards -x; NORMAL leaves steering to the accelerometer in
     * tilt mode.
     */
    public enum MoveStatus {
        LEFT, RIGHT, NORMAL
    }

    // each scene piece is 200 long along +z from its origin
    static final float SCENE_LENGTH = 200;
    // speeds in km/h per second
    static final float COAST_RATE = 8;
    /**
     * A brake lasts this long after the latest doBrake call, when normalSpeedTask ends it.
     */
    static final float BRAKE_TIME = 0.5f;
    static final float COUNT_TIME = 1f;

    public MyGame game;
    public int sceneChapter;

    public SpeedStatus speedStatus = SpeedStatus.DOWN;
    public MoveStatus moveStatus = MoveStatus.NORMAL;
    /**
     * Set when the countdown ends and cleared by a crash or hide; doSpeedUp, doBrake and the
     * per-frame driving all wait for it.
     */
    public boolean playing;
    public boolean goAnimationShowing;

    public Stage stage2d;
    public CarSpawnListener stage3d;
    public FollowCamera cam;

    public Image num3Image, num2Image, num1Image, goImage, pauseImage;

    public CocoStudioUIEditor pauseEditor;
    public Group pauseGroup;
    public Actor setGroup;

    public Group scoreGroup;
    public Label totalScoreText, totalDistanceText, overTakesText, highSpeedTimeText;
    public Label totalDistanceGold, overTakesGold, highSpeedTimeGold, totalGold;

    /**
     * Cars whose flash has started; a car is added once, with a FlashCarTask scheduled two seconds
     * later, and removed when it is recycled.
     */
    public Array<CarModel> flashCarArray = new Array<CarModel>();

    Score score = new Score();
    CarEntity carEntity;
    /**
     * The player's speed vector from CarHelper; z is the forward speed in km/h, written back
     * through CarHelper.updateCarSpeed when it changes.
     */
    Vector3 speed;
    boolean braking;
    /**
     * Never cleared on this screen: after a crash the road, traffic and score stop and
     * startPlaying does nothing.
     */
    boolean crashed;
    float startZ;

    private Array<CarModel> scenePieces = new Array<CarModel>();
    /**
     * Cars already counted as overtaken, so each pass scores once; a car leaves the set when it is
     * recycled.
     */
    private ObjectSet<CarModel> passedCars = new ObjectSet<CarModel>();
    private Array<CarModel> tmpCars = new Array<CarModel>();
    private BoundingBox playerBox = new BoundingBox(), carBox = new BoundingBox();
    /**
     * One task object, cancelled before each reschedule, so at most one brake end is pending.
     */
    private NormalSpeedTask normalSpeedTask = new NormalSpeedTask(this);
    private DecalBatch decalBatch;
    private BitmapFont font;
    private TextureAtlas atlas;
    private Group controls = new Group();
    private Label scoreLabel, speedLabel;
    private boolean overtakeHintShown;

    public PlayScreen(MyGame game, int sceneChapter) {
        this.game = game;
        this.sceneChapter = sceneChapter;
        carEntity = game.carEntityArray.get(game.carId);
        font = MyGame.assetManager.get("data/impact.fnt", BitmapFont.class);
        atlas = MyGame.assetManager.get("common/PlayScreen.atlas", TextureAtlas.class);

        game.carStartSound = MyGame.assetManager.get("sound/car_start.mp3", Sound.class);
        if (game.bgMusic != null) {
            game.bgMusic.stop();
        }
        game.bgMusic = MyGame.assetManager.get(MathUtils.randomBoolean() ? "sound/background1.ogg" : "sound/background2.ogg", Music.class);
        game.bgMusic.setLooping(true);

        setUp3d();
        setUpHud();
    }

    /**
     * 3d舞台: the two scene pieces of the theme twice over, the player's car, the chase camera.
     */
    private void setUp3d() {
        cam = new FollowCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        cam.near = 0.5f;
        // Anything over 300 units from the camera is clipped, though traffic is kept up to 400
        // ahead of the player.
        cam.far = 300f;
        // behind and above the car, looking down the road; x stays on the road's middle
        cam.offset.set(0, 4.5f, -9f);
        cam.position.set(cam.offset);
        cam.lookAt(0, 1, 12);
        cam.lockAxis = Vector3.X;

        stage3d = new CarSpawnListener();
        stage3d.setCamera(cam);
        Environment environment = new Environment();
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.6f, 0.6f, 0.6f, 1f));
        environment.add(new DirectionalLight().set(0.7f, 0.7f, 0.7f, -0.3f, -1f, 0.4f));
        stage3d.setEnvironment(environment);
        // not updated until the countdown ends (Stage3DEnableTask)
        stage3d.enabled = false;

        String[] names = MyGame.sceneNameArray.get(sceneChapter);
        // The pieces start at z = -20, 180, 380 and 580, one SCENE_LENGTH apart; with two names in
        // the theme they alternate A, B, A, B.
        for (int i = 0; i < 4; i++) {
            Model model = MyGame.assetManager.get("g3d/" + names[i % names.length] + ".g3db", Model.class);
            CarModel piece = new CarModel(model, new Vector3(0, 0, -20 + i * SCENE_LENGTH));
            piece.setName("scene_" + i);
            scenePieces.add(piece);
            stage3d.addCar(piece);
        }

        // the selected car leaves the select screen's stage
        if (MyGame.playerCar != null) {
            MyGame.playerCar.remove();
        }
        int i = MyGame.getCandidateId(game.carId);
        // A fresh car of the selected model at x = xValue[2], z 0, with the saved paint and wheel.
        MyGame.playerCar = CarHelper.generateCar("playerCar_" + (i + 1), MyGame.modelPathArray.get(i),
                new Vector3(CarHelper.xValue[2], 0, 0), carEntity.color, carEntity.wheel, 0.1f);
        MyGame.playerCar.setAnimated(false);
        MyGame.playerCar.setYaw(0);
        MyGame.playerCar.reset();
        stage3d.addCar(MyGame.playerCar);
        // The speed is zeroed before it is read, so every race starts from a standstill.
        CarHelper.setCarSpeedZero(MyGame.playerCar);
        speed = CarHelper.getCarSpeed(MyGame.playerCar);
        startZ = MyGame.playerCar.getZ();
        cam.target = MyGame.playerCar.transform;

        // a new run starts spawning from scratch
        CarHelper.prevTime = -1;
        CarHelper.spacing = 20;
        CarHelper.xIndexArray.clear();

        decalBatch = new DecalBatch(new CameraGroupStrategy(cam));
    }

    /**
     * 2d界面: score, pause, countdown, controls, first-run hints.
     */
    private void setUpHud() {
        // A stretch viewport of the target size, so every HUD coordinate below is in target units
        // whatever the screen.
        stage2d = new Stage(new StretchViewport(MyGame.TARGET_WIDTH, MyGame.TARGET_HEIGHT));

        Image hud = new Image(atlas.findRegion("hud"));
        hud.setPosition(10, 406);
        stage2d.addActor(hud);
        scoreLabel = hudLabel(1.3f);
        scoreLabel.setPosition(22, 440);
        speedLabel = hudLabel(1.1f);
        speedLabel.setPosition(22, 414);

        pauseImage = textImage("pause", "PAUSE", 1.1f);
        pauseImage.setPosition(MyGame.TARGET_WIDTH - pauseImage.getWidth() - 10, MyGame.TARGET_HEIGHT - pauseImage.getHeight() - 10);
        pauseImage.setVisible(false);
        pauseImage.addListener(new PauseTapListener(this));
        stage2d.addActor(pauseImage);

        num3Image = centered(textImage("num3", "3", 5));
        num2Image = centered(textImage("num2", "2", 5));
        num1Image = centered(textImage("num1", "1", 5));
        goImage = centered(textImage("go", "GO!", 5));

        // controls: PlayTouchListener measures its areas by the region sizes from the bottom corners
        TextureRegion autoRegion = atlas.findRegion("autoBrake");
        TextureRegion brakeRegion = atlas.findRegion("brake");
        TextureRegion speedUpRegion = atlas.findRegion("speedUp");
        // With automatic gas only a BRAKE image appears at the bottom left, with no listener of
        // its own.
        if (game.accAuto) {
            Image autoBrake = textImage("autoBrake", "BRAKE", 1.6f);
            autoBrake.setPosition(0, 0);
            controls.addActor(autoBrake);
        } else {
            Image brake = textImage("brake", "BRAKE", 1.6f);
            Image speedUp = textImage("speedUp", "GAS", 1.6f);
            speedUp.setPosition(MyGame.TARGET_WIDTH - speedUp.getWidth(), 0);
            // Only in touch mode do the pedals get listeners, and BRAKE moves to x 520, leaving
            // the left corner to steering.
            if (game.touch) {
                brake.setPosition(520, 0);
                brake.addListener(new BrakeTouchListener(this));
                speedUp.addListener(new SpeedUpTouchListener(this));
            }
            controls.addActor(brake);
            controls.addActor(speedUp);
        }
        if (game.touch) {
            Image left = textImage("left", "LEFT", 1.6f);
            Image right = textImage("right", "RIGHT", 1.6f);
            // With touch steering the arrows follow the pedals: manual gas puts LEFT at 0 and
            // RIGHT at 130, automatic gas puts them at 550 and 680.
            left.setPosition(game.accAuto ? 550 : 0, 0);
            right.setPosition(left.getX() + 130, 0);
            left.addListener(new LeftTouchListener(this));
            right.addListener(new RightTouchListener(this));
            controls.addActor(left);
            controls.addActor(right);
        }
        stage2d.addActor(controls);
        stage2d.addListener(new PlayTouchListener(this, autoRegion, brakeRegion, speedUpRegion));
        stage2d.addListener(new KeyControlListener(this));

        if (MyGame.preferences.getBoolean("howtoBig", true)) {
            String text = game.accAuto ? "The car speeds up by itself. Tap BRAKE to slow down."
                    : "Hold GAS to speed up, BRAKE slows you down. Keys: UP / DOWN.";
            Image howtoBig = textImage("howtoBig", text + "\nTap to close", 1.3f);
            howtoBig.setPosition(160, 285);
            howtoBig.addListener(new BigHowToDismissListener(this, howtoBig));
            stage2d.addActor(howtoBig);
        }
        if (MyGame.preferences.getBoolean("howto", true)) {
            Image howto;
            if (game.touch) {
                howto = textImage("howto", "Hold LEFT / RIGHT to steer. Tap to close", 1.1f);
                howto.addListener(new HowToPanelDismissListener(this, howto));
            } else {
                howto = textImage("howto", "Tilt the device (or LEFT / RIGHT keys) to steer. Tap to close", 1.1f);
                howto.addListener(new HowToPanelHideListener(this, howto));
            }
            howto.setPosition(325, 400);
            stage2d.addActor(howto);
        }
    }

    private Label hudLabel(float fontScale) {
        Label label = new Label("", new Label.LabelStyle(font, Color.WHITE));
        label.setFontScale(fontScale);
        stage2d.addActor(label);
        return label;
    }

    private Image textImage(String region, String text, float fontScale) {
        return new TextImage(atlas.findRegion(region), text, font, fontScale);
    }

    private Image centered(Image image) {
        image.setPosition((MyGame.TARGET_WIDTH - image.getWidth()) / 2, 200 - image.getHeight() / 2);
        return image;
    }

    /**
     * 倒计时 3-2-1-go; the 3-d stage stays still (paused or !enabled) until it ends.
     */
    public void showGoAnimation() {
        goAnimationShowing = true;
        pauseImage.setVisible(false);
        // The timeline: 3 at 0 s, 2 at 1 s, 1 at 2 s; at 3 s GO shows, the 3-D stage is enabled
        // and startPlaying runs; GoAnimationEndTask follows at 3.6 s.
        stage2d.addAction(Actions.sequence(Actions.run(new ShowNum3Task(this)), Actions.delay(COUNT_TIME),
                Actions.run(new HideNum3ShowNum2Task(this)), Actions.delay(COUNT_TIME),
                Actions.run(new HideNum2ShowNum1Task(this)), Actions.delay(COUNT_TIME),
                Actions.run(new HideNum1ShowGoTask(this)), Actions.run(new Stage3DEnableTask(this)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        startPlaying();
                    }
                }), Actions.delay(0.6f), Actions.run(new GoAnimationEndTask(this))));
    }

    private void startPlaying() {
        // After a crash the race stays stopped.
        if (crashed) {
            return;
        }
        playing = true;
        if (game.accAuto && !braking) {
            Timer.schedule(new SpeedUpTask(this), 0.1f);
        }
    }

    public void doSpeedUp() {
        // Ignored before the countdown ends, after a crash and while the 3-D stage is paused.
        if (!playing || stage3d.paused) {
            return;
        }
        speedStatus = SpeedStatus.UP;
        handleSpeedUp();
    }

    /**
     * Gas ends a brake at once.
     */
    public void handleSpeedUp() {
        braking = false;
        normalSpeedTask.cancel();
    }

    /**
     * Brakes for BRAKE_TIME from the last call (the touch control calls it twice per tap).
     */
    public void doBrake() {
        if (!playing || stage3d.paused) {
            return;
        }
        braking = true;
        // Only automatic gas drops to DOWN; with manual gas speedStatus stays as the pedal set it,
        // so a held GAS resumes when the brake ends.
        if (game.accAuto) {
            speedStatus = SpeedStatus.DOWN;
        }
        // Cancel first: libGDX's Timer will not schedule a task that is still pending, and each
        // call restarts the BRAKE_TIME window.
        normalSpeedTask.cancel();
        Timer.schedule(normalSpeedTask, BRAKE_TIME);
    }

    /**
     * The brake is over: back to the gas (held, or automatic).
     */
    public void handleNormalSpeed() {
        braking = false;
        // Only automatic gas resumes by itself, and not once playing is false after a crash.
        if (game.accAuto && playing) {
            speedStatus = SpeedStatus.UP;
        }
    }

    private void updateSpeed(float delta) {
        float v = speed.z;
        if (braking) {
            // Rates are km/h per second times delta: braking stat 20 brakes at 80, speed stat 50
            // accelerates at 10 + 20 = 30, coasting loses 8.
            v -= (60 + carEntity.braking) * delta;
        } else if (speedStatus == SpeedStatus.UP) {
            v += (10 + carEntity.speed * 0.4f) * delta;
        } else {
            v -= COAST_RATE * delta;
        }
        float old = speed.z;
        speed.z = Math.max(v, 0);
        // When CarHelper reports the top speed reached, z is pinned to the car's maximum.
        if (CarHelper.isMaxSpeed(carEntity, speed)) {
            speed.z = carEntity.getMaxSpeed();
        }
        // The car is only told of a change, so a car at rest with no input makes no call.
        if (speed.z != old) {
            CarHelper.updateCarSpeed(MyGame.playerCar, speed);
        }
    }

    /**
     * Keys and touch buttons set moveStatus; with tilt control the accelerometer steers too.
     */
    private void updateSteer(float delta) {
        float dir = 0;
        if (moveStatus == MoveStatus.LEFT) {
            dir = 1;
        } else if (moveStatus == MoveStatus.RIGHT) {
            dir = -1;
        } else if (!game.touch) {
            float tilt = Gdx.input.getAccelerometerY();
            // Tilt up to 1 either way is ignored; beyond it the direction scales by tilt / 4,
            // capped at 1: a reading of 2 steers -0.5, 6 steers -1, -3 steers 0.75.
            if (Math.abs(tilt) > 1) {
                dir = -MathUtils.clamp(tilt / 4, -1, 1);
            }
        }
        // +x is the driver's left; steering needs some speed
        float grip = Math.min(1, speed.z / 40);
        CarModel car = MyGame.playerCar;
        // Sideways speed at full grip is 6 + handling * 0.2 units per second, so handling 30 gives
        // 12.
        float x = car.getX() + dir * grip * (6 + carEntity.handling * 0.2f) * delta;
        // xValue[3] is passed as the lower bound and xValue[0] as the upper, keeping the car
        // between those two positions.
        x = MathUtils.clamp(x, CarHelper.xValue[3], CarHelper.xValue[0]);
        car.setPosition(x, car.getY(), car.getZ());
        car.setYaw(dir * grip * 6);
    }

    /**
     * Pieces wholly behind the camera jump ahead of the last one.
     */
    private void updateRoad() {
        float z = MyGame.playerCar.getZ();
        for (CarModel piece : scenePieces) {
            // A piece counts as passed when its far end, z + 200, lies more than 20 behind the
            // player; it moves ahead by 4 * 200 = 800, so a piece at -20 jumps to 780 once the
            // player passes z 200, keeping the A, B order.
            if (piece.getZ() + SCENE_LENGTH < z - 20) {
                piece.setPosition(0, 0, piece.getZ() + scenePieces.size * SCENE_LENGTH);
            }
        }
    }

    /**
     * Spawns, recycles, overtakes, flashes the lights ahead and looks for a crash.
     */
    private void updateTraffic() {
        CarModel player = MyGame.playerCar;
        float pz = player.getZ();
        Array<CarModel> cars = stage3d.getCars();

        CarHelper.spawnCars(pz, 800, 2, player, stage3d, game.mode);

        worldBox(player, playerBox);
        tmpCars.clear();
        tmpCars.addAll(cars);
        for (CarModel car : tmpCars) {
            if (!CarHelper.isRoadCar(car, player)) {
                continue;
            }
            float z = car.getZ();
            // A car more than 20 behind or 400 ahead is taken off the stage, dropped from the
            // overtake and flash lists, has its light turned off and goes into
            // MyGame.idleActor3dArray.
            if (z < pz - 20 || z > pz + 400) {
                car.remove();
                passedCars.remove(car);
                flashCarArray.removeValue(car, true);
                CarHelper.turnOffCarLight(car);
                MyGame.idleActor3dArray.add(car);
                continue;
            }
            // Falling behind the player's z counts as an overtake once per car, whichever way the
            // car drives.
            if (z < pz && !passedCars.contains(car)) {
                passedCars.add(car);
                overTake();
            }
            // A moving car 0 to 40 ahead and within 2.5 sideways of the player has flashCarLight
            // called each such frame; its FlashCarTask is scheduled only on the first.
            if (z > pz && z < pz + 40 && Math.abs(car.getX() - player.getX()) < 2.5f && CarHelper.getCarSpeed(car).z > 0) {
                if (!flashCarArray.contains(car, true)) {
                    flashCarArray.add(car);
                    Timer.schedule(new FlashCarTask(this, car), 2f);
                }
                CarHelper.flashCarLight(car);
            }
            // The overtaking hint comes with the first car 0 to 30 ahead, if its preference is
            // unset or true.
            if (!overtakeHintShown && z > pz && z < pz + 30 && MyGame.preferences.getBoolean("howtoOvertake", true)) {
                showOvertakeHint();
            }
            // A hit stops the loop at once, so the rest of this frame's cars are neither recycled
            // nor scored.
            if (playerBox.intersects(worldBox(car, carBox))) {
                crash(car);
                return;
            }
        }
    }

    /**
     * The car's model box in world space (yaw 0 or 180).
     */
    private BoundingBox worldBox(CarModel car, BoundingBox out) {
        BoundingBox b = car.boundingBox;
        Vector3 p = car.position;
        // Past 90 the car faces -z, so the model box is mirrored in x and z: with min z -2 and max
        // z 3 at z 100 the box spans 98 to 103 facing +z and 97 to 102 turned round.
        if (Math.abs(car.getYaw()) > 90) {
            out.set(new Vector3(p.x - b.max.x, p.y + b.min.y, p.z - b.max.z), new Vector3(p.x - b.min.x, p.y + b.max.y, p.z - b.min.z));
        } else {
            out.set(new Vector3(p.x + b.min.x, p.y + b.min.y, p.z + b.min.z), new Vector3(p.x + b.max.x, p.y + b.max.y, p.z + b.max.z));
        }
        return out;
    }

    private void overTake() {
        int points = score.updateScoreByOverTake(1);
        Label label = new Label("+" + points, new Label.LabelStyle(font, Color.YELLOW));
        label.setFontScale(2);
        label.setPosition(380, 300);
        // The label rises 60 and fades over 0.8 s, then removes itself from the stage.
        label.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, 60, 0.8f), Actions.fadeOut(0.8f)), Actions.removeActor()));
        stage2d.addActor(label);
    }

    private void showOvertakeHint() {
        overtakeHintShown = true;
        Image hint = textImage("howtoOvertake", "Pass cars to score 100 points each!\nTap to go on", 1.2f);
        hint.setPosition(220, 300);
        hint.addListener(new HowToHideListener(this, hint));
        stage2d.addActor(hint);
        // the 3-d stage waits until the hint is closed
        stage3d.paused = true;
    }

    private void crash(CarModel car) {
        crashed = true;
        playing = false;
        braking = false;
        speedStatus = SpeedStatus.DOWN;
        moveStatus = MoveStatus.NORMAL;
        car.setName(car.getName() + "_crashed");
        if (game.soundOn) {
            String[] crashSounds = { "sound/car_crash2_short.wav", "sound/car_crash3_short.wav", "sound/car_crash4_v2.wav" };
            // MathUtils.random(2) includes 2, so any of the three crash sounds can play.
            MyGame.assetManager.get(crashSounds[MathUtils.random(2)], Sound.class).play();
        }
        CarHelper.setCarSpeedZero(MyGame.playerCar);
        CarHelper.setCarSpeedZero(car);
        // The player is turned away from the car it hit: -20 when it was on the car's -x side, 20
        // otherwise.
        MyGame.playerCar.setYaw(MyGame.playerCar.getX() < car.getX() ? -20 : 20);
        controls.setVisible(false);
        pauseImage.setVisible(false);
        Timer.schedule(new ScoreTimerTask(this), 1.5f);
    }

    private void updateScore() {
        CarModel car = MyGame.playerCar;
        float distance = car.getZ() - startZ;
        // mode 2: the lanes at x > 0 carry the oncoming traffic; counted per 100 m
        if (game.mode == 2 && car.getX() > 0) {
            // Uses the previous frame's score.distance, so it must run before the line below
            // overwrites it: 250 m driven at x > 0 adds 2.5, which the score panel shows as 250 m.
            score.opposite += (distance - score.distance) / 100;
        }
        score.distance = distance;
        score.speed = speed.z;
        score.maxSpeed = Math.max(score.maxSpeed, speed.z);
        score.updateScoreByDis();
        score.isHighSpeed(speed.z);
    }

    /**
     * 结算: the score panel over the stopped race, its gold added to the player's.
     */
    public void handleScore() {
        // A speed of 0 ends any high-speed stretch before the gold is worked out.
        score.isHighSpeed(0);
        score.goldByScore();
        MyGame.addGold(score.totalGold);
        if (MainStage.getGoldText() != null) {
            MainStage.getGoldText().setText(String.valueOf(MyGame.gold));
        }

        MainStage.textureAtlasList.clear();
        MainStage.textureAtlasList.add(MyGame.assetManager.get("ui/ScoreUI/ScoreUI.atlas", TextureAtlas.class));
        CocoStudioUIEditor scoreEditor = new CocoStudioUIEditor(Gdx.files.internal("ui/ScoreUI/ScoreUI.json"), null, null, null, MainStage.textureAtlasList);
        scoreGroup = scoreEditor.createGroup();
        stage2d.addActor(scoreGroup);

        // value and gold columns of the panel (panel at 170,50)
        totalScoreText = scoreText(score.score, 420, 322);
        totalDistanceText = scoreText((int) score.distance + " m", 420, 292);
        overTakesText = scoreText(score.overTakes, 420, 262);
        highSpeedTimeText = scoreText(score.totalHighSpeedTime + " s", 420, 232);
        // Opposite-lane distance is stored in hundreds of metres, so it is multiplied back by 100.
        scoreText((int) (score.opposite * 100) + " m", 420, 202);
        totalDistanceGold = scoreText(score.distanceGold, 540, 292);
        overTakesGold = scoreText(score.overTakesGold, 540, 262);
        highSpeedTimeGold = scoreText(score.highSpeedGold, 540, 232);
        scoreText(score.oppositeGold, 540, 202);
        totalGold = scoreText(score.totalGold, 540, 155);
        totalGold.setFontScale(1.4f);
        totalGold.setColor(Color.YELLOW);

        scoreEditor.findActor("restart").addListener(new ScoreRestartClickListener(this));
        scoreEditor.findActor("select").addListener(new OpenSelectScreenListener(this));
        scoreEditor.findActor("menu").addListener(new ReturnToMenuListener(this));
    }

    private Label scoreText(Object value, float x, float y) {
        Label label = new Label(String.valueOf(value), new Label.LabelStyle(font, Color.WHITE));
        label.setFontScale(1.2f);
        label.setPosition(x, y);
        stage2d.addActor(label);
        return label;
    }

    private void drawShadows() {
        // Only cars with an entry in CarHelper.carShadowMap get a shadow, placed under the car.
        for (CarModel car : stage3d.getCars()) {
            Decal shadow = CarHelper.carShadowMap.get(car);
            if (shadow != null) {
                shadow.setPosition(car.getX(), 0.02f, car.getZ());
                decalBatch.add(shadow);
            }
        }
        decalBatch.flush();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.55f, 0.75f, 0.95f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // running is false during the countdown and while the overtaking hint pauses the stage.
        boolean running = stage3d.enabled && !stage3d.paused;
        if (playing && running) {
            updateSpeed(delta);
            updateSteer(delta);
        } else if (score.highSpeedFlag) {
            // a pause ends the high-speed stretch
            score.isHighSpeed(0);
        }
        stage3d.update();
        // After a crash the road, traffic and score freeze, but the frame is still drawn.
        if (running && !crashed) {
            updateRoad();
            updateTraffic();
            updateScore();
        }

        cam.update();
        stage3d.draw();
        drawShadows();

        scoreLabel.setText("SCORE " + score.score);
        speedLabel.setText((int) speed.z + " km/h    " + (int) score.distance + " m");
        stage2d.act(delta);
        stage2d.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage2d.getViewport().update(width, height, true);
        cam.viewportWidth = width;
        cam.viewportHeight = height;
        cam.update();
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage2d);
        if (game.uiMusic != null) {
            game.uiMusic.stop();
        }
        if (game.musicOn) {
            game.bgMusic.play();
        }
        if (game.soundOn) {
            game.carStartSound.play();
        }
        showGoAnimation();
    }

    @Override
    public void hide() {
        normalSpeedTask.cancel();
        playing = false;
        // the traffic goes back to the idle cars; the batches go once this frame's input is done
        tmpCars.clear();
        tmpCars.addAll(stage3d.getCars());
        for (CarModel car : tmpCars) {
            // Everything but the player and the road pieces goes back to the idle pool.
            if (car != MyGame.playerCar && !scenePieces.contains(car, true)) {
                car.remove();
                MyGame.idleActor3dArray.add(car);
            }
        }
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                dispose();
            }
        });
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        stage2d.dispose();
        stage3d.dispose();
        decalBatch.dispose();
    }

    /**
     * A HUD image with its word drawn over it.
     */
    static class TextImage extends Image {
        /**
         * Drawn by hand in draw, not added as a child, so it stays out of hit tests.
         */
        private final Label label;

        TextImage(TextureRegion region, String text, BitmapFont font, float fontScale) {
            super(region);
            label = new Label(text, new Label.LabelStyle(font, Color.WHITE));
            label.setFontScale(fontScale);
            label.setAlignment(Align.center);
            label.setWrap(true);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // Bounds follow the image on every draw, inset 8 on each side, so moves and resizes
            // carry the text along.
            label.setBounds(getX() + 8, getY(), getWidth() - 16, getHeight());
            // The image's own alpha is applied too, so fades on the image fade its text.
            label.draw(batch, parentAlpha * getColor().a);
        }
    }
}
