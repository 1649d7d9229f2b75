package com.galnovan.game;

import static com.galnovan.game.CarHelper.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntSet;
import com.badlogic.gdx.utils.TimeUtils;

import engine.CarModel;
import engine.CarSpawnListener;

/** CarHelper's spawning and paint rules on the real models and textures. */
public class CarHelperTest extends Harness {
    static CarModel player;
    static CarSpawnListener stage;

    @BeforeClass
    public static void open() throws Exception {
        player = gl(() -> new CarModel(MyGame.assetManager.get("g3d/car_1.g3db", Model.class), new Vector3()));
    }


    /** One spawnCars call with the player at z, moved far enough and long enough after the last spawn. */
    static Array<CarModel> spawn(float z, int number, int mode) throws Exception {
        return gl(() -> {
            stage = new CarSpawnListener();
            // The player's x comes from xValue[2].
            player.setPosition(xValue[2], 0, z);
            prevTime = 0;
            // Being 100 behind is more than any spacing used here (20, 15, 10), so the distance
            // wait is always met.
            prevPosition = z - 100;
            spawnCars(z, 0, number, player, stage, mode);
            return new Array<CarModel>(stage.getCars());
        });
    }

    /** Lanes of a fresh refill: 1, 2, 3 by distance, at spacing 20, 15, 10 beyond 100 ahead. */
    @Test
    public void lanesAndSpacingFollowTheDistance() throws Exception {
        // Each case is {player z, lanes expected, spacing expected}.
        float[][] cases = { { 500, 1, 20 }, { 2000, 2, 15 }, { 4000, 3, 10 } };
        for (float[] c : cases) {
            on(() -> xIndexArray.clear());
            Array<CarModel> cars = spawn(c[0], 4, 1);
            assertEquals("cars at " + c[0], (int) c[1], cars.size);
            assertEquals((int) c[2], spacing);
            IntSet xs = new IntSet();
            for (CarModel car : cars) {
                // z is the player's z + 100 + spacing, for example 500 + 100 + 20 = 620.
                assertEquals(c[0] + 100 + c[2], car.getZ(), 0.001f);
                xs.add((int) car.getX());
            }
            assertEquals(cars.size, xs.size); // each in its own lane
        }
        // at most `number` a call: the third lane comes on the next call, from the same refill
        on(() -> xIndexArray.clear());
        // A refill at 4000 has three lanes, and number 2 caps this call at two.
        assertEquals(2, spawn(4000, 2, 1).size);
        assertEquals(1, spawn(4100, 2, 1).size);
        // The third lane empties the refill.
        assertEquals(0, (int) gl(() -> xIndexArray.size));
    }

    /** Mode 2: lanes 0 and 1 (x 5 and 2) drive towards the player, turned round. */
    @Test
    public void modeTwoMakesTheFirstTwoLanesOncoming() throws Exception {
        for (int mode = 1; mode <= 2; mode++) {
            on(() -> {
                xIndexArray.clear();
                // All four lanes are queued, so one call with number 4 uses each of them.
                xIndexArray.addAll(3, 2, 1, 0);
            });
            for (CarModel car : spawn(500, 4, mode)) {
                // The oncoming lanes are the ones with x > 0.
                boolean oncoming = mode == 2 && car.getX() > 0;
                float speed = gl(() -> getCarSpeed(car).z);
                assertEquals("mode " + mode + " x " + car.getX(), oncoming ? 180 : 0, car.getYaw(), 0.001f);
                assertTrue(oncoming ? speed < 0 : speed > 0);
            }
        }
    }

    /** No spawn on the first call, before `spacing` is driven, or before `mills` have passed. */
    @Test
    public void spawnsWaitForDistanceAndTime() throws Exception {
        CarSpawnListener s = new CarSpawnListener();
        player.setPosition(0, 0, 0);
        int[] n = gl(() -> {
            // -1 marks the first call.
            prevTime = -1;
            spacing = 20;
            xIndexArray.clear();
            int[] r = new int[5];
            spawnCars(1000, 0, 1, player, s, 1); // first call: only starts counting
            r[0] = s.getCars().size;
            spawnCars(1019, 0, 1, player, s, 1); // 19 < spacing
            r[1] = s.getCars().size;
            prevTime = TimeUtils.millis();
            spawnCars(1040, 60000, 1, player, s, 1); // far enough, too soon: the distance restarts
            r[2] = s.getCars().size;
            spawnCars(1050, 0, 1, player, s, 1); // 10 since the last try
            r[3] = s.getCars().size;
            // 20 driven since 1040, where the distance restarted, and a 0 ms wait, so a car
            // spawns.
            spawnCars(1060, 0, 1, player, s, 1);
            r[4] = s.getCars().size;
            return r;
        });
        assertArrayEquals(new int[] { 0, 0, 0, 0, 1 }, n);
    }

    /** The body texture is g3d/car_<id><colour>.png; the single-texture ids take no colour. */
    @Test
    public void carMaterialTakesTheColourSuffixUnlessTheModelHasOneTexture() throws Exception {
        // Each case is {model name, colour, texture expected}.
        String[][] cases = { { "playerCar_11", "5", "g3d/car_11_m.png" }, { "car_1", "1", "g3d/car_1_r.png" },
                { "g3d/car_12.g3db", "3", "g3d/car_12.png" } };
        for (String[] c : cases) {
            assertTrue(c[0], gl(() -> {
                // Each case uses a fresh model, so no material set in an earlier case carries
                // over.
                CarModel car = new CarModel(MyGame.assetManager.get("g3d/car_1.g3db", Model.class), new Vector3());
                car.setName(c[0]);
                boolean ok = setCarMaterial(car, Integer.parseInt(c[1]));
                TextureAttribute t = (TextureAttribute) car.getMaterial("car").get(TextureAttribute.Diffuse);
                // Compared by identity, so the texture must be the manager's loaded instance.
                return ok && t.textureDescription.texture == MyGame.assetManager.get(c[2], Texture.class);
            }));
        }
    }
}
