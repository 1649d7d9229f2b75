/*
 * Starts one game for the whole class without extending Harness, using its helpers through static
 * imports. Each test builds a fresh race on the first track and brings it to the pause menu or the
 * score panel. It then clicks one button and checks the screen, panel or requests that follow.
 */
package com.galnovan.game.screens;

import static com.galnovan.game.Harness.*;
import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galnovan.game.CarHelper;
import com.galnovan.game.MyGame;

import engine.CarModel;

/** Jobs 12 and 13: the pause menu's and the score panel's buttons. */
public class PlayButtonsTest {

    @BeforeClass
    public static void menuAndSelect() throws Exception {
        start();
        // Set before the first race is created, on the render thread like all other game state.
        on(() -> MyGame.preferences.putBoolean("howtoOvertake", false));
        // a race is reached from the select screen: its score panel can go back there
        click(game.mainScreen.stage.menuGroup.findActor("start"));
        waitUntil(() -> game.getScreen() == game.selectScreen, 10);
    }

    @AfterClass
    public static void end() throws Exception {
        stop();
    }

    /**
     * Unlike the other test classes, only stage membership counts here, not whether ancestors are
     * visible.
     */
    static boolean shown(Actor a) {
        return a != null && a.getStage() != null;
    }

    /** A race on the first track as a level button starts it, past its countdown. */
    static PlayScreen race() throws Exception {
        // Replaces game.playScreen with a new PlayScreen for track 0 before switching to it, so
        // each test races on a fresh screen.
        PlayScreen ps = gl(() -> {
            game.playScreen = new PlayScreen(game, 0);
            game.gotoScreen(game.playScreen);
            return game.playScreen;
        });
        // Waits up to 10 s for the race to be playing with its pause button visible.
        waitUntil(() -> ps.playing && ps.pauseImage.isVisible(), 10);
        return ps;
    }

    static PlayScreen paused() throws Exception {
        PlayScreen ps = race();
        click(ps.pauseImage);
        // Pausing shows the pause panel and also pauses the 3D stage.
        assertTrue(gl(() -> shown(ps.pauseGroup) && ps.stage3d.paused));
        return ps;
    }

    static PlayScreen scorePanel() throws Exception {
        PlayScreen ps = race();
        on(() -> {
            CarModel p = MyGame.playerCar;
            // Spawns a random car one unit ahead on z, at the player's x and on the ground; the
            // helper then waits up to 5 s for the score panel.
            ps.stage3d.onCarSpawned(CarHelper.generateRandomCar(p, true, new Vector3(p.getX(), 0, p.getZ() + 1)));
        });
        waitUntil(() -> shown(ps.scoreGroup), 5);
        return ps;
    }

    static void back(PlayScreen ps, String button) throws Exception {
        click(gl(() -> ps.scoreGroup.findActor(button)));
    }

    @Test
    public void resumeReplaysTheCountdownAndPauseWorksAgain() throws Exception {
        PlayScreen ps = paused();
        click(ps.pauseEditor.findActor("resume"));
        // Resume hides the panel but keeps the 3D stage paused while the countdown animation
        // replays.
        assertTrue(gl(() -> !shown(ps.pauseGroup) && ps.goAnimationShowing && ps.stage3d.paused));
        waitUntil(() -> shown(ps.num2Image), 3);
        // Tapping pause while the countdown's 2 is shown must not open the pause panel.
        click(ps.pauseImage); // no pause during the countdown
        assertFalse(gl(() -> shown(ps.pauseGroup)));
        waitUntil(() -> !ps.goAnimationShowing, 5);
        assertTrue(gl(() -> !ps.stage3d.paused && ps.playing && ps.pauseImage.isVisible()));
        click(ps.pauseImage);
        assertTrue(gl(() -> shown(ps.pauseGroup) && ps.stage3d.paused));
        // one tap on a button of the second pause does its work once
        requests.clear();
        click(ps.pauseEditor.findActor("resume"));
        assertEquals("[hideBanner]", requests.toString());
    }

    @Test
    public void optionsShowsTheSettings() throws Exception {
        PlayScreen ps = paused();
        click(ps.pauseGroup.findActor("options"));
        // Options shows the main stage's own settings panel inside the race's 2D stage, and the
        // race stops playing.
        assertTrue(gl(() -> ps.setGroup == game.mainScreen.stage.setGroup && ps.setGroup.getStage() == ps.stage2d
                && !ps.playing));
    }

    @Test
    public void restartGivesANewRace() throws Exception {
        PlayScreen ps = paused();
        click(ps.pauseGroup.findActor("restart"));
        // A different PlayScreen is now current and stored as game.playScreen, starting with its
        // countdown.
        assertTrue(gl(() -> game.getScreen() instanceof PlayScreen && game.getScreen() != ps
                && game.getScreen() == game.playScreen && ((PlayScreen) game.getScreen()).goAnimationShowing));
    }

    @Test
    public void mainMenuReturnsToTheMenu() throws Exception {
        PlayScreen ps = paused();
        click(ps.pauseGroup.findActor("mainMenu"));
        MainStage menu = game.mainScreen.stage;
        assertTrue(gl(() -> game.getScreen() == game.mainScreen && menu.menuGroup.getStage() == menu
                && shown(menu.logoImage)));
        // the menu's back key asks once to quit
        requests.clear();
        // Same check as in the menu tests, this time after coming back from a race.
        on(() -> menu.keyDown(Keys.BACK));
        assertEquals("[showQuitDialog]", requests.toString());
    }

    @Test
    public void scoreRestartGivesANewRace() throws Exception {
        PlayScreen ps = scorePanel();
        back(ps, "restart");
        // The old screen's score panel is also gone from its stage.
        assertTrue(gl(() -> game.getScreen() instanceof PlayScreen && game.getScreen() != ps
                && game.getScreen() == game.playScreen && !shown(ps.scoreGroup)));
    }

    @Test
    public void scoreSelectOpensCarSelect() throws Exception {
        PlayScreen ps = scorePanel();
        back(ps, "select");
        // Select returns to the select screen with its car panel on its stage.
        assertTrue(gl(() -> game.getScreen() == game.selectScreen
                && game.selectScreen.stage.selectGroup.getStage() == game.selectScreen.stage));
    }

    @Test
    public void scoreMenuReturnsToTheMenu() throws Exception {
        PlayScreen ps = scorePanel();
        back(ps, "menu");
        MainStage menu = game.mainScreen.stage;
        assertTrue(gl(() -> game.getScreen() == game.mainScreen && menu.menuGroup.getStage() == menu
                && shown(menu.logoImage)));
    }
}
