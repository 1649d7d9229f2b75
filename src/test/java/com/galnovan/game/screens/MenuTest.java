/*
 * Drives the main menu of one running game. Each test starts from the menu panel with the logo
 * above it, clicks real buttons through the stage, and checks which panel is on top and which
 * screen shows. It also checks what the game asked of the ad and pay services and what the prefs
 * file CAR holds on disk.
 */
package com.galnovan.game.screens;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.galnovan.game.Harness;
import com.galnovan.game.MyGame;

/** Main menu (job 4), settings kept in prefs CAR (14), shop rows (15). */
public class MenuTest extends Harness {



    static MainStage ms() {
        return game.mainScreen.stage;
    }

    static Actor menu(String name) throws Exception {
        return gl(() -> ms().menuGroup.findActor(name));
    }

    /**
     * True only when the actor is on a stage and it and every ancestor are visible; a null actor
     * counts as hidden.
     */
    static boolean shown(Actor a) {
        return a != null && a.getStage() != null && a.ascendantsVisible();
    }

    /** The panel is the top one on the main stage (only the logo may lie over it). */
    static boolean onTop(Group g) {
        Array<Actor> a = ms().getActors();
        // && binds tighter than ||, so this reads: g is last, or the logo is last and g lies just
        // below it.
        return a.peek() == g || a.peek() == ms().logoImage && a.size > 1 && a.get(a.size - 2) == g;
    }

    @Before
    public void toMenu() throws Exception {
        // A previous test may end on the select screen; its back button returns to the main screen
        // first.
        if (gl(() -> game.getScreen() != game.mainScreen))
            click(gl(() -> game.selectScreen.stage.selectEditor.findActor("back")));
        on(() -> {
            // addActor moves an actor already on the stage to the end, so the menu goes back on
            // top and the logo, added after it, lies above it.
            ms().addActor(ms().menuGroup);
            ms().addActor(ms().logoImage);
            // Cleared last, so each test sees only the requests its own clicks make.
            requests.clear();
        });
    }

    @Test
    public void startOpensTheSelectScreenShowingTheChosenCarAndBackReturns() throws Exception {
        click(menu("start"));
        assertTrue(gl(() -> game.getScreen() instanceof SelectScreen && game.getScreen() == game.selectScreen));
        assertTrue(gl(() -> shown(game.selectScreen.stage.selectGroup)));
        assertEquals("playerCar_1", gl(() -> MyGame.playerCar.getName()));
        assertTrue(gl(() -> MyGame.playerCar.model == MyGame.assetManager.get("g3d/car_1.g3db", Model.class)
                && game.selectScreen.stage3d.getCars().contains(MyGame.playerCar, true)));
        run(0.3f); // frames of the select screen render
        click(gl(() -> game.selectScreen.stage.selectEditor.findActor("back")));
        assertTrue(gl(() -> game.getScreen() == game.mainScreen && onTop(ms().menuGroup) && shown(ms().logoImage)));
    }

    @Test
    public void settingsOpenOverTheMenuAndContinueReturns() throws Exception {
        click(menu("settings"));
        // lastGroup records the panel that settings was opened from; continue then brings the menu
        // back on top.
        assertTrue(gl(() -> onTop(ms().setGroup) && ms().lastGroup == ms().menuGroup));
        click(gl(() -> ms().setGroup.findActor("continue")));
        assertTrue(gl(() -> onTop(ms().menuGroup) && shown(ms().logoImage)));
    }

    @Test
    public void freeCashOpensTheShopAndBackReturnsToTheMenu() throws Exception {
        click(menu("freeCash"));
        Group shop = gl(() -> ms().getRoot().findActor("shop"));
        // shopIndex 0 marks the shop as opened from the menu; back then takes the shop off the
        // stage.
        assertTrue(gl(() -> onTop(shop) && ms().shopIndex == 0));
        click(gl(() -> shop.findActor("back")));
        assertTrue(gl(() -> shop.getStage() == null && onTop(ms().menuGroup) && shown(ms().logoImage)));
    }

    @Test
    public void backKeyAsksToQuitOnceEvenAfterAVisitToTheSelectScreen() throws Exception {
        click(menu("start"));
        click(gl(() -> game.selectScreen.stage.selectEditor.findActor("back")));
        on(() -> requests.clear());
        // keyDown is called on the stage directly, as the back key would be delivered.
        on(() -> ms().keyDown(Keys.BACK));
        // Exactly one quit request; a second one would show as a second entry in the list.
        assertEquals("[showQuitDialog]", gl(() -> requests.toString()));
    }

    @Test
    public void settingsAreKeptInPrefsAndShownAsTheirState() throws Exception {
        click(menu("settings"));
        MainStage s = ms();
        // musicOn lies over musicOff, soundOn over soundOff, tilt over touch, auto over manual
        assertTrue(gl(() -> game.musicOn && shown(s.musicOn) && game.uiMusic.isPlaying()));
        click(s.musicOn);
        // Each toggle changes the game flag, the flushed pref and which of the two stacked buttons
        // shows; the music toggle also starts and stops the menu music.
        assertTrue(gl(() -> !game.musicOn && !pref("musicOn") && !shown(s.musicOn) && !game.uiMusic.isPlaying()));
        click(s.musicOff);
        assertTrue(gl(() -> game.musicOn && pref("musicOn") && shown(s.musicOn) && game.uiMusic.isPlaying()));

        assertTrue(gl(() -> game.soundOn && shown(s.soundOn)));
        click(s.soundOn);
        assertTrue(gl(() -> !game.soundOn && !pref("soundOn") && !shown(s.soundOn)));
        // soundOff is looked up by name in the settings panel rather than through a field.
        click(gl(() -> s.setGroup.findActor("soundOff")));
        assertTrue(gl(() -> game.soundOn && pref("soundOn") && shown(s.soundOn)));

        assertTrue(gl(() -> !game.touch && shown(s.tilt) && !shown(s.touch)));
        click(s.tilt);
        assertTrue(gl(() -> game.touch && pref("touch") && shown(s.touch) && !shown(s.tilt)));
        click(s.touch);
        assertTrue(gl(() -> !game.touch && !pref("touch") && shown(s.tilt) && !shown(s.touch)));

        assertTrue(gl(() -> !game.accAuto && shown(s.manual) && !shown(s.auto)));
        click(s.manual);
        assertTrue(gl(() -> game.accAuto && pref("auto") && shown(s.auto) && !shown(s.manual)));
        click(s.auto);
        assertTrue(gl(() -> !game.accAuto && !pref("auto") && shown(s.manual) && !shown(s.auto)));
    }

    /** The value written to the prefs file CAR (flushed), as the splash will read it. */
    static boolean pref(String key) {
        // Reads the file itself rather than Preferences, so only flushed values are seen; the
        // desktop backend stores them as an XML properties file.
        try (FileInputStream in = new FileInputStream(new File(prefsDir, "CAR"))) {
            Properties p = new Properties();
            p.loadFromXML(in);
            // A missing key gives null, which parseBoolean turns into false.
            return Boolean.parseBoolean(p.getProperty(key));
        } catch (Exception e) {
            // The method declares no checked exceptions, so a failed read surfaces as an assertion
            // failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void shopRowsReachThePayServiceAndRowZeroRefreshesTheAd() throws Exception {
        click(menu("freeCash"));
        Group shop = gl(() -> ms().getRoot().findActor("shop"));
        // The row count is taken from a fresh PriceTierList built for the main stage.
        int rows = gl(() -> new PriceTierList(ms()).size);
        for (int i = 0; i < rows; i++) {
            final int row = i;
            click(gl(() -> shop.findActor("buy" + row)));
        }
        // Row 0 asks for an ad refresh instead of a purchase; with 4 rows the expected list is
        // [refreshAd, buyGold 1, buyGold 2, buyGold 3].
        StringBuilder want = new StringBuilder("[refreshAd");
        for (int i = 1; i < rows; i++)
            want.append(", buyGold ").append(i);
        assertEquals(want + "]", gl(() -> requests.toString()));
        assertEquals("FREE", gl(() -> ((Label) shop.findActor("price0")).getText().toString()));
    }
}
