/*
 * Checks that the first start loads every asset, builds 20 cars, saves 8000 gold and stores the
 * car table as a JSON array string. It then changes car 3's lock, spends 500 gold, restarts on the
 * same preferences folder and checks the values come back.
 */
package com.galnovan.game.screens;

import static com.galnovan.game.Harness.*;
import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import com.badlogic.gdx.graphics.g3d.Model;
import com.galnovan.game.MyGame;

public class SplashTest {

    @Test
    public void firstRunWritesTheCarTableAndGoldAndASecondStartReadsThemBack() throws Exception {
        start();
        assertTrue(gl(() -> MyGame.assetManager.getQueuedAssets() == 0
                && MyGame.assetManager.get("g3d/car_30.g3db", Model.class) != null));
        assertEquals(20, (int) gl(() -> game.carEntityArray.size));
        assertEquals(8000, (int) gl(() -> MyGame.preferences.getInteger("gold")));
        assertTrue(gl(() -> MyGame.preferences.getString("car").startsWith("[")));

        on(() -> {
            game.carEntityArray.get(3).clocked = 0;
            game.mainScreen.stage.writeJson();
            MyGame.addGold(-500);
        });
        // The folder is read before stop so the second start reads the saved files; 8000 − 500
        // gives the expected 7500.
        File dir = prefsDir;
        stop();
        start(dir);
        assertEquals(20, (int) gl(() -> game.carEntityArray.size));
        assertEquals(0, (int) gl(() -> game.carEntityArray.get(3).clocked));
        assertEquals(1, (int) gl(() -> game.carEntityArray.get(4).clocked));
        assertEquals(7500, MyGame.gold);
        stop();
    }
}
