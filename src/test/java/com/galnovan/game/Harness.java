package com.galnovan.game;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import com.galnovan.game.screens.MainScreen;
import com.galnovan.sdk.AdHandler;
import com.galnovan.sdk.PayService;

/**
 * Runs MyGame on the desktop backend (under Xvfb) with its own preferences folder, and drives it
 * from the test thread: work runs on the render thread, input goes through the real stages.
 * A test class that extends it gets one game for all its tests.
 */
public class Harness {
    public static MyGame game;
    public static File prefsDir;
    /** Every ad and pay request the game made, in order, e.g. "showToast Not Enough Cash ...". */
    public static final Array<String> requests = new Array<String>();
    private static Thread thread;

    @BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    @AfterClass
    public static void stopGame() throws Exception {
        stop();
    }

    public static void start() throws Exception {
        start(Files.createTempDirectory("prefs").toFile());
    }

    /** Starts the game and waits for the main menu (the splash has loaded every asset). */
    public static void start(final File prefs) throws Exception {
        prefsDir = prefs;
        // Cleared so the wait below ends only when this start's application sets Gdx.app, not an
        // earlier stopped one.
        Gdx.app = null;
        // The desktop application's constructor runs the game loop and returns only when it exits,
        // so it gets its own thread.
        thread = new Thread(() -> {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setWindowedMode(800, 480);
            // Preferences go to the given folder; a restart with the same folder reads what the
            // last run saved.
            config.setPreferencesConfig(prefs.getAbsolutePath(), FileType.Absolute);
            game = new MyGame(new Pay(), new Ads());
            new Lwjgl3Application(game, config);
        });
        thread.start();
        // Up to 30 s for the application to set Gdx.app.
        long end = System.currentTimeMillis() + 30000;
        while (Gdx.app == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Up to 60 s for the splash to load everything and hand over to the main menu.
        waitUntil(() -> game.getScreen() instanceof MainScreen, 60);
    }

    public static void stop() throws Exception {
        Gdx.app.exit();
        // Waits up to 30 s for the render thread to end.
        thread.join(30000);
    }

    /** Runs the work on the render thread and returns its result. */
    public static <T> T gl(Callable<T> work) throws Exception {
        // The task runs at the next frame on the render thread; get rethrows its failure wrapped
        // and gives up after 30 s.
        FutureTask<T> task = new FutureTask<T>(work);
        Gdx.app.postRunnable(task);
        return task.get(30, TimeUnit.SECONDS);
    }

    public static void on(Runnable work) throws Exception {
        gl(() -> {
            work.run();
            return null;
        });
    }

    /**
     * Checks the condition on the render thread every 50 ms and fails once the given seconds are
     * past.
     */
    public static void waitUntil(Callable<Boolean> condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!gl(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }

    /** A tap in the middle of the actor, as the screen would send it to the actor's stage. */
    public static void click(Actor actor) throws Exception {
        on(() -> {
            Stage stage = actor.getStage();
            if (stage == null) {
                throw new AssertionError(actor.getName() + " is not on a stage");
            }
            // Actor centre to stage coordinates, then to screen coordinates (y down), which
            // touchDown and touchUp take.
            Vector2 p = stage.stageToScreenCoordinates(
                    actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
            // Pointer 0, left button; a down and an up at the same spot make a click.
            stage.touchDown((int) p.x, (int) p.y, 0, 0);
            stage.touchUp((int) p.x, (int) p.y, 0, 0);
        });
    }

    /** Lets the game run for a while (actions, timers, frames). */
    public static void run(float seconds) throws Exception {
        // Only the test thread sleeps; the render thread keeps running frames.
        Thread.sleep((long) (seconds * 1000));
    }

    /**
     * Ads and Pay only record each call, so tests can check the order of requests.
     */
    static class Ads implements AdHandler {
        public void showFullAds() { requests.add("showFullAds"); }
        public void showToast(String m) { requests.add("showToast " + m); }
        public void showAd(boolean show) { requests.add("showAd " + show); }
        public void refreshAd() { requests.add("refreshAd"); }
        public void hideBanner() { requests.add("hideBanner"); }
        public void showQuitDialog() { requests.add("showQuitDialog"); }
        public void showBannerTop() { requests.add("showBannerTop"); }
    }

    static class Pay implements PayService {
        public void buyGold(int index) { requests.add("buyGold " + index); }
    }
}
