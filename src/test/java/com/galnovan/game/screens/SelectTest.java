/*
 * Checks the car select screen through clicks on its MainStage: stepping through cars, the shadow
 * size, buying paints and wheels, stat upgrades, and how locked cars and items are marked. The
 * select stage is opened once per class. Before every test the player's gold is reset to 100000
 * and saved, car 0 is chosen, any leftover popup is removed and the screen is rebuilt, so each
 * test starts from the same balance and layout. Purchases open the ginfoGroup popup and are
 * confirmed with its "ok" or dismissed with "close". The helpers read the stage, the player car's
 * materials and the asset manager so that assertions can compare exact textures and label texts.
 */
package com.galnovan.game.screens;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.galnovan.game.Harness;
import com.galnovan.game.MyGame;

/** Car select (job 5), paint and wheels (6), upgrades (7), and MainStage's lock states. */
public class SelectTest extends Harness {

    /**
     * The select screen's stage, captured once in open(); every helper and test reads it.
     */
    static MainStage s;

    @BeforeClass
    public static void open() throws Exception {
        click(gl(() -> game.mainScreen.stage.menuGroup.findActor("start")));
        s = gl(() -> game.selectScreen.stage);
    }


    @Before
    public void firstCarWithGold() throws Exception {
        on(() -> {
            // A fixed balance lets tests assert exact remainders, such as 100000 − 500 = 99500
            // after one paint.
            MyGame.gold = 100000;
            MyGame.saveGold();
            game.carId = 0;
            if (s.ginfoGroup != null)
                s.ginfoGroup.remove();
            s.initSelect();
        });
        run(0.35f); // the paint panel slides in
    }

    /** Opens a tab and lets its panel slide in. */
    static void tab(String name) throws Exception {
        click(gl(() -> s.selectEditor.findActor(name)));
        run(0.35f);
    }

    static boolean shown(Actor a) {
        // Stricter than a stage check: it is null-safe and also requires every ancestor to be
        // visible, so actors in a hidden tab panel count as not shown.
        return a != null && a.getStage() != null && a.ascendantsVisible();
    }

    static String text(String name) throws Exception {
        return gl(() -> ((Label) s.ginfoGroup.findActor(name)).getText().toString());
    }

    static boolean popup() throws Exception {
        // A removed popup has no stage, so this is true only while the popup is on this stage.
        return gl(() -> s.ginfoGroup != null && s.ginfoGroup.getStage() == s);
    }

    static Texture paint() {
        // Reads the diffuse texture of the player car's "car" material, so tests can compare it by
        // identity with the loaded asset.
        return ((TextureAttribute) MyGame.playerCar.getMaterial("car").get(TextureAttribute.Diffuse)).textureDescription.texture;
    }

    static Texture wheel() {
        // Wheel textures are read from the first part of the "wheel" node.
        Material m = MyGame.playerCar.getNode("wheel").parts.first().material;
        return ((TextureAttribute) m.get(TextureAttribute.Diffuse)).textureDescription.texture;
    }

    static Texture tex(String file) {
        // Returns the asset manager's loaded instance, so == checks that the car uses that very
        // object.
        return MyGame.assetManager.get(file, Texture.class);
    }

    @Test
    public void arrowsStepThroughTheCandidatesWithinBoundsAndTheShownCarFollows() throws Exception {
        int last = MyGame.candidate.length - 1;
        assertTrue(gl(() -> s.leftSelect.isDisabled() && !s.rightSelect.isDisabled()));
        // One click more than there are steps: with three candidates, last is 2 and the clicks
        // expect ids 1, 2 and 2, so the final click on the disabled arrow must not move past the
        // end.
        for (int i = 1; i <= last + 1; i++) { // the last click hits the disabled arrow
            click(s.rightSelect);
            int id = Math.min(i, last), model = MyGame.candidate[id];
            assertEquals(id, (int) gl(() -> game.carId));
            assertTrue(gl(() -> MyGame.playerCar.getName().equals("playerCar_" + model)
                    && MyGame.playerCar.model == MyGame.assetManager.get("g3d/car_" + model + ".g3db", Model.class)
                    && s.carEntity == game.carEntityArray.get(id)
                    && s.speedText.getText().toString().equals("" + s.carEntity.speed)));
            assertEquals(id == last, gl(() -> s.rightSelect.isDisabled()));
            assertFalse(gl(() -> s.leftSelect.isDisabled()));
        }
        // Mirrors the rightward loop: i reaches −1, and Math.max keeps the expected id at 0 for
        // the extra click on the disabled left arrow.
        for (int i = last - 1; i >= -1; i--) {
            click(s.leftSelect);
            int id = Math.max(i, 0);
            assertEquals(id, (int) gl(() -> game.carId));
            assertTrue(gl(() -> MyGame.playerCar.getName().equals("playerCar_" + MyGame.candidate[id])));
            assertEquals(id == 0, gl(() -> s.leftSelect.isDisabled()));
            assertFalse(gl(() -> s.rightSelect.isDisabled()));
        }
    }

    @Test
    public void theShadowUnderTheShownCarHasTheCarsFootprint() throws Exception {
        // The decal's width and height match the car's bounding box width and depth, its footprint
        // on the ground.
        assertTrue(gl(() -> MyGame.playerCar.boundingBox.getWidth() > 0
                && game.selectScreen.shadowDecal.getWidth() == MyGame.playerCar.boundingBox.getWidth()
                && game.selectScreen.shadowDecal.getHeight() == MyGame.playerCar.boundingBox.getDepth()));
    }

    @Test
    public void anOwnedPaintAppliesAtOnceALockedOneIsBoughtInThePopup() throws Exception {
        // The stored colour is the button index plus one: button 1 gives color 2 and button 3
        // gives 4, and wheels follow the same rule.
        click(s.color[1]); // colours 0 and 1 come owned
        assertFalse(popup());
        assertTrue(gl(() -> s.carEntity.color == 2 && paint() == tex("g3d/car_1_y.png")));
        click(s.color[3]);
        assertTrue(popup());
        assertEquals("UNLOCK PAINT", text("title"));
        assertEquals("PRICE 500", text("price"));
        // While the popup is open the locked paint is not applied and stays unowned: color is
        // still 2 and slot 3 is 0.
        assertTrue(gl(() -> s.carEntity.color == 2 && (int) s.carEntity.colorsClock.get(3) == 0));
        click(gl(() -> s.ginfoGroup.findActor("ok")));
        assertFalse(popup());
        // In colorsClock a bought paint reads 1, while a car's clocked field stays 1 while that
        // car is still locked.
        assertTrue(gl(() -> (int) s.carEntity.colorsClock.get(3) == 1 && s.carEntity.color == 4
                && paint() == tex("g3d/car_1_g.png") && MyGame.gold == 99500 && !shown(s.colorLock[3])
                && !shown(s.colorPrice[3])));
    }

    @Test
    public void anOwnedWheelAppliesAtOnceALockedOneIsBoughtInThePopup() throws Exception {
        tab("wheels");
        click(s.luntai[1]);
        assertFalse(popup());
        assertTrue(gl(() -> s.carEntity.wheel == 2 && wheel() == tex("g3d/wheel_2.png")));
        click(s.luntai[5]);
        assertTrue(popup());
        assertEquals("UNLOCK WHEELS", text("title"));
        click(gl(() -> s.ginfoGroup.findActor("ok")));
        assertFalse(popup());
        assertTrue(gl(() -> (int) s.carEntity.wheelsClock.get(5) == 1 && s.carEntity.wheel == 6
                && wheel() == tex("g3d/wheel_6.png") && MyGame.gold == 99500 && !shown(s.luntaiLock[5])
                && !shown(s.luntaiPrice[5])));
    }

    @Test
    public void speedUpgradesUpToTheMaximumAndNoFurther() throws Exception {
        tab("upgrade");
        assertTrue(gl(() -> shown(s.speedHandle) && !s.speedHandle.isDisabled() && s.carEntity.speed == 25
                && s.carEntity.maxSpeed == 40));
        // Three upgrades take speed 25 → 30 → 35 → 40; 100000 − 97000 means each costs 1000. The
        // bar width uses integer division first: 30 / 5 = 6, and 6 * 6.25 = 37.5.
        for (int speed = 30; speed <= 40; speed += 5) {
            click(s.speedHandle);
            assertEquals("SPEED +5", text("title"));
            click(gl(() -> s.ginfoGroup.findActor("ok")));
            int want = speed;
            assertTrue(gl(() -> s.carEntity.speed == want && s.speedText.getText().toString().equals("" + want)
                    && s.proceedImage.getWidth() == want / 5 * 6.25f));
        }
        assertEquals(97000, MyGame.gold);
        click(s.speedHandle);
        // At the maximum the handle opens no popup, charges nothing, is disabled and hides its
        // price.
        assertFalse(popup());
        assertTrue(gl(() -> s.carEntity.speed == 40 && MyGame.gold == 97000 && s.speedHandle.isDisabled()
                && !shown(s.jinengPrice[0])));
    }

    @Test
    public void handlingAndBrakingUpgradesRaiseOnlyTheirOwnStat() throws Exception {
        tab("upgrade");
        int speed = gl(() -> s.carEntity.speed);
        click(s.handling);
        assertEquals("HANDLING +5", text("title"));
        click(gl(() -> s.ginfoGroup.findActor("ok")));
        click(s.braking);
        assertEquals("BRAKING +5", text("title"));
        click(gl(() -> s.ginfoGroup.findActor("ok")));
        // After the +5 steps handling is 30 (6 * 6.25 = 37.5 wide) and braking 25 (5 * 6.25 =
        // 31.25); two 1000 upgrades leave 98000.
        assertTrue(gl(() -> s.carEntity.handling == 30 && s.carEntity.braking == 25 && s.carEntity.speed == speed
                && s.handlingText.getText().toString().equals("30") && s.brakingText.getText().toString().equals("25")
                && s.handlingImage.getWidth() == 37.5f && s.brakingImage.getWidth() == 31.25f && MyGame.gold == 98000));
    }

    @Test
    public void aLockedCarShowsItsLockPriceAndBuyAndDisablesPlayAnOwnedOneHidesThem() throws Exception {
        click(s.rightSelect);
        click(s.rightSelect); // car 2 comes locked, price 10000
        // A locked car hides the paint swatches and the selected marker and disables Play.
        assertTrue(gl(() -> shown(s.carClocked) && shown(s.carBuy) && shown(s.carPrice) && s.play.isDisabled()
                && ((Label) s.selectEditor.findActor("carPriceText")).getText().toString().equals("10000")
                && !shown(s.selectedImage) && !shown(s.color[0]) && !shown(s.colorLock[3])));
        tab("upgrade");
        assertFalse(gl(() -> shown(s.speedHandle)));
        click(s.play);
        // Play, though disabled, still opens the buy popup with the car's price.
        assertEquals("BUY THIS CAR", text("title"));
        assertEquals("PRICE 10000", text("price"));
        click(gl(() -> s.ginfoGroup.findActor("close")));
        assertFalse(popup());
        // Closing instead of confirming costs nothing and leaves car 2 locked.
        assertTrue(gl(() -> MyGame.gold == 100000 && game.carEntityArray.get(2).clocked == 1));
        click(s.leftSelect); // car 1 comes owned
        assertTrue(gl(() -> !shown(s.carClocked) && !shown(s.carBuy) && !shown(s.carPrice) && !s.play.isDisabled()
                && shown(s.color[0]) && shown(s.selectedImage)));
    }

    @Test
    public void aLockedPaintOrWheelShowsLockAndPriceAnOwnedOneHidesThem() throws Exception {
        click(s.rightSelect); // car 1: paints and wheels 0 and 1 owned, the rest locked
        run(0.35f);
        // Five paints, where indices 2 to 4 must show both lock and price.
        for (int i = 0; i < 5; i++) {
            boolean locked = i >= 2;
            final int k = i;
            assertTrue("paint " + i, gl(() -> shown(s.color[k]) && shown(s.colorLock[k]) == locked
                    && shown(s.colorPrice[k]) == locked && shown(s.colorPriceLabel[k]) == locked));
        }
        // The price marker opens the same unlock popup as the swatch.
        click(s.colorPrice[2]);
        assertEquals("UNLOCK PAINT", text("title"));
        click(gl(() -> s.ginfoGroup.findActor("close")));
        tab("wheels");
        for (int i = 0; i < 7; i++) {
            boolean locked = i >= 2;
            final int k = i;
            assertTrue("wheel " + i, gl(() -> shown(s.luntai[k]) && shown(s.luntaiLock[k]) == locked
                    && shown(s.luntaiPrice[k]) == locked && shown(s.luntaiPriceLabel[k]) == locked
                    && !shown(s.color[Math.min(k, 4)])));
        }
        click(s.luntaiPrice[2]);
        assertEquals("UNLOCK WHEELS", text("title"));
    }
}
