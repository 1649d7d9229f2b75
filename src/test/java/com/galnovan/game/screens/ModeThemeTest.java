/*
 * Drives the mode and theme panels of one running game, reached each time from the menu through
 * the select screen's play button. It also checks that theme unlocks bought with gold are flushed
 * to CAR. Finally it stops and restarts the game on the same prefs folder to show that they
 * survive.
 */
package com.galnovan.game.screens;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.galnovan.game.Harness;
import com.galnovan.game.MyGame;

/** Modes (job 9), themes unlocked for gold and kept (10), the shop's way back from these panels. */
public class ModeThemeTest extends Harness {



    static MainStage ms() {
        return game.mainScreen.stage;
    }

    /** Menu, start, play with the first (owned) car: the mode panel. */
    @Before
    public void toModes() throws Exception {
        // Clears every actor off the main stage so that no panel left by a previous test sits on
        // top, then puts the menu back alone.
        on(() -> {
            game.setScreen(game.mainScreen);
            ms().clear();
            ms().addActor(ms().menuGroup);
        });
        click(gl(() -> ms().menuGroup.findActor("start")));
        click(gl(() -> game.selectScreen.stage.play));
        assertTrue(gl(() -> game.getScreen() == game.mainScreen && ms().modeGroup.getStage() == ms()));
        // A short wait for the mode panel's entry before its buttons are clicked.
        run(0.15f);
    }

    static Actor in(Group g, String name) throws Exception {
        return gl(() -> g.findActor(name));
    }

    static boolean showing(Group g) {
        // Showing means on the main stage and the last, topmost actor there.
        return g.getStage() == ms() && ms().getActors().peek() == g;
    }

    @Test
    public void eachModeButtonSetsTheModeAndOpensTheThemes() throws Exception {
        // Button i sets mode i+1: mode1 to mode3 give 1 to 3, and theme gives 4.
        String[] buttons = { "mode1", "mode2", "mode3", "theme" };
        for (int i = 0; i < buttons.length; i++) {
            click(in(ms().modeGroup, buttons[i]));
            assertEquals(i + 1, (int) gl(() -> game.mode));
            // The shared gold label is moved into the theme panel as it opens.
            assertTrue(gl(() -> showing(ms().themeGroup) && ms().modeGroup.getStage() == null
                    && MainStage.goldText.getParent() == ms().themeGroup));
            run(0.35f); // the theme panel slides in
            click(in(ms().themeGroup, "back"));
            assertTrue(gl(() -> showing(ms().modeGroup) && ms().themeGroup.getStage() == null));
            run(0.35f);
        }
    }

    @Test
    public void snowAndDesertUnlockForGoldAndStayUnlockedAfterARestart() throws Exception {
        on(() -> {
            // Saved first, so the unlocks are affordable: snow takes 200000 down to 150000
            // (50000), and desert takes it to 90000 (60000).
            MyGame.gold = 200000;
            MyGame.saveGold();
        });
        click(in(ms().modeGroup, "theme"));
        run(0.35f);
        MainStage s = ms();
        assertTrue(gl(() -> s.snowTheme.isDisabled() && s.desertTheme.isDisabled()));
        click(s.snowTheme);
        assertEquals("UNLOCK TRACK", gl(() -> ((Label) s.ginfoGroup.findActor("title")).getText().toString()));
        click(gl(() -> s.ginfoGroup.findActor("ok")));
        assertTrue(gl(() -> !s.snowTheme.isDisabled() && s.desertTheme.isDisabled() && MyGame.gold == 150000));
        click(s.desertTheme);
        click(gl(() -> s.ginfoGroup.findActor("ok")));
        assertTrue(gl(() -> !s.desertTheme.isDisabled() && MyGame.gold == 90000));
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(new File(prefsDir, "CAR"))) {
            p.loadFromXML(in);
        }
        // Both unlocks are stored as 1 next to the remaining gold, already flushed to disk.
        assertEquals("1 1 90000", p.getProperty("snow") + " " + p.getProperty("desert") + " " + p.getProperty("gold"));

        File dir = prefsDir;
        // Stopping and starting with the same folder makes the new game read the saved prefs.
        stop();
        start(dir);
        // Called by hand because @Before ran against the game from before the restart.
        toModes();
        click(in(ms().modeGroup, "theme"));
        assertTrue(gl(() -> !ms().snowTheme.isDisabled() && !ms().desertTheme.isDisabled()));
    }

    @Test
    public void theShopGoesBackToTheModeOrThemePanelItWasOpenedFrom() throws Exception {
        click(in(ms().modeGroup, "freeCash"));
        Group shop = gl(() -> ms().getRoot().findActor("shop"));
        // shopIndex 3 marks the mode panel as the shop's origin, and 2 below marks the theme
        // panel; back returns to that panel without bringing the menu back.
        assertTrue(gl(() -> showing(shop) && ms().shopIndex == 3));
        click(in(shop, "back"));
        assertTrue(gl(() -> showing(ms().modeGroup) && shop.getStage() == null && ms().menuGroup.getStage() == null));
        run(0.15f);
        click(in(ms().modeGroup, "mode2"));
        run(0.35f);
        click(in(ms().themeGroup, "freeCash"));
        assertTrue(gl(() -> showing(shop) && ms().shopIndex == 2));
        click(in(shop, "back"));
        assertTrue(gl(() -> showing(ms().themeGroup) && shop.getStage() == null && ms().menuGroup.getStage() == null
                && MainStage.goldText.getParent() == ms().themeGroup));
    }
}
