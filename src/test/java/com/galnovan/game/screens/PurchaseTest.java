/*
 * Drives car, paint, wheel and upgrade purchases on the select screen of one running game.
 * select() sets the gold and returns to the first car, the right arrow steps to a car, and ok()
 * confirms each popup. Results are read from the game, the stage and the flushed prefs file; the
 * last test restarts the game on the same folder.
 */
package com.galnovan.game.screens;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.galnovan.game.Harness;
import com.galnovan.game.MyGame;
import com.galnovan.game.entity.CarEntity;

/** Buying a car and too little gold (job 8), the popup's one purchase, progress over a restart (16). */
public class PurchaseTest extends Harness {

    /**
     * The select stage in use; static because the helpers share it, and reassigned after a restart
     * because the new game has a new stage.
     */
    static MainStage s;



    /** The select screen on the first car, with the gold given; opened from the menu after a (re)start. */
    static void select(int gold) throws Exception {
        // Clicks start only when not already on the select screen, so consecutive tests reuse it.
        if (gl(() -> !(game.getScreen() instanceof SelectScreen)))
            click(gl(() -> game.mainScreen.stage.menuGroup.findActor("start")));
        on(() -> {
            s = game.selectScreen.stage;
            MyGame.gold = gold;
            // saveGold writes the gold, so the disk checks start from this value.
            MyGame.saveGold();
            game.carId = 0;
            // carId 0 followed by initSelect rebuilds the panel on the first car.
            s.initSelect();
            requests.clear();
        });
        run(0.35f); // the paint panel slides in
    }

    @Before
    public void noPopup() throws Exception {
        // A popup left open by a failed test would cover the next test's buttons; s is still null
        // before the first select().
        on(() -> {
            if (s != null && s.ginfoGroup != null)
                s.ginfoGroup.remove();
        });
    }

    static void to(int car) throws Exception {
        // Each click on the right arrow moves one car on; the pause lets the last change settle.
        for (int i = 0; i < car; i++)
            click(s.rightSelect);
        run(0.35f);
    }

    static void ok() throws Exception {
        click(gl(() -> s.ginfoGroup.findActor("ok")));
    }

    /** What the prefs file CAR holds (flushed), as the splash will read it. */
    static Properties disk() throws Exception {
        try (FileInputStream in = new FileInputStream(new File(prefsDir, "CAR"))) {
            Properties p = new Properties();
            p.loadFromXML(in);
            return p;
        }
    }

    static CarEntity saved(int car) throws Exception {
        // The car pref holds the car entities as JSON, read with the game's own Json.
        Array<CarEntity> cars = game.json.fromJson(null, disk().getProperty("car"));
        return cars.get(car);
    }

    static boolean shown(Actor a) {
        return a != null && a.getStage() != null && a.ascendantsVisible();
    }

    @Test
    public void buyingACarUnlocksItEnablesPlayAndSpendsItsPrice() throws Exception {
        select(20000);
        to(2); // locked, price 10000
        click(s.carBuy);
        // The popup shows the price; confirming leaves 20000 - 10000 = 10000 gold.
        assertEquals("PRICE 10000", gl(() -> s.ginfoGroup.<Label>findActor("price").getText().toString()));
        ok();
        // clocked 0 means unlocked: play is enabled, the lock and buy buttons are hidden, paint
        // buttons show and the popup is closed.
        assertTrue(gl(() -> s.carEntity.clocked == 0 && !s.play.isDisabled() && !shown(s.carClocked) && !shown(s.carBuy)
                && shown(s.color[0]) && MyGame.gold == 10000 && s.ginfoGroup.getStage() == null));
        assertEquals("10000", disk().getProperty("gold"));
        assertEquals(0, saved(2).clocked);
        run(0.1f);
        // The gold label is checked after a short run, giving it frames to update.
        assertEquals("10000", gl(() -> MainStage.goldText.getText().toString()));
    }

    @Test
    public void tooLittleGoldAsksForCashOpensTheShopAndItsBackReturnsToTheSelect() throws Exception {
        select(500);
        to(3); // price 18000
        click(s.carBuy);
        ok();
        // 500 is below the 18000 price, so the confirm requests a toast and opens the shop with
        // shopIndex 1, leaving the car locked and the gold untouched.
        assertEquals("[showToast Not Enough Cash ...]", gl(() -> requests.toString()));
        Group shop = gl(() -> s.getRoot().findActor("shop"));
        assertTrue(gl(() -> shop != null && s.shopIndex == 1 && s.ginfoGroup.getStage() == null
                && s.carEntity.clocked == 1 && s.play.isDisabled() && MyGame.gold == 500));
        assertEquals("500", disk().getProperty("gold"));
        click(gl(() -> shop.findActor("back")));
        // Back removes the shop and puts the gold label back in the select panel.
        assertTrue(gl(() -> shop.getStage() == null && game.getScreen() == game.selectScreen
                && MainStage.goldText.getParent() == s.selectGroup && shown(s.selectGroup)));
    }

    @Test
    public void aConfirmBuysOnlyWhatItsPopupOffered() throws Exception {
        select(5000);
        to(1); // car 1: paint 2 and wheel 3 locked
        click(s.color[2]);
        click(gl(() -> s.ginfoGroup.findActor("close")));
        // Closing the paint popup buys nothing.
        assertTrue(gl(() -> s.ginfoGroup.getStage() == null && MyGame.gold == 5000));
        click(gl(() -> s.selectEditor.findActor("wheels")));
        run(0.35f);
        click(s.luntai[3]);
        ok();
        // Only the wheel popup's offer was bought: wheel 3's flag is 1, paint 2's flag is still 0,
        // the paint stays at 1, and 500 of the 5000 was spent.
        assertTrue(gl(() -> (int) s.carEntity.wheelsClock.get(3) == 1 && (int) s.carEntity.colorsClock.get(2) == 0
                && s.carEntity.color == 1 && MyGame.gold == 4500));
    }

    @Test
    public void progressSurvivesARestart() throws Exception {
        select(40000);
        click(s.color[2]);
        ok(); // paint 3 for car 0
        click(gl(() -> s.selectEditor.findActor("upgrade")));
        run(0.35f);
        click(s.speedHandle);
        ok(); // speed 30
        to(4); // car 4, price 28000
        click(s.carBuy);
        ok();
        // 40000 - 28000 for the car leaves 12000, and 10500 remain, so 1500 went on the paint and
        // the speed upgrade.
        assertEquals(10500, MyGame.gold);

        File dir = prefsDir;
        stop();
        start(dir);
        // Read right after start, before the menu is used, so the value comes from the prefs
        // loaded at startup.
        assertEquals(10500, MyGame.gold);
        CarEntity first = gl(() -> game.carEntityArray.get(0));
        // Paint index 2 is stored as color 3.
        assertTrue(first.speed == 30 && (int) first.colorsClock.get(2) == 1 && first.color == 3);
        assertEquals(0, (int) gl(() -> game.carEntityArray.get(4).clocked));
        click(gl(() -> game.mainScreen.stage.menuGroup.findActor("start")));
        // The new game has a new select stage, so s is fetched again.
        s = gl(() -> game.selectScreen.stage);
        // The speed label and the player car's diffuse texture show the saved upgrade and paint.
        assertTrue(gl(() -> s.speedText.getText().toString().equals("30")
                && ((TextureAttribute) MyGame.playerCar.getMaterial("car").get(TextureAttribute.Diffuse)).textureDescription.texture
                        == MyGame.assetManager.get("g3d/car_1_b.png", Texture.class)));
        to(4);
        assertTrue(gl(() -> !s.play.isDisabled() && !shown(s.carBuy)));
        run(0.1f);
        assertEquals("10500", gl(() -> MainStage.goldText.getText().toString()));
        // the gold label is drawn with this run's font, not the disposed one of the first run
        assertTrue("gold label keeps the first run's font", gl(() -> MainStage.goldText.getStyle().font
                == MyGame.assetManager.get("data/impact.fnt", BitmapFont.class)));
    }
}
