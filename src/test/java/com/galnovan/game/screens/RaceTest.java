/*
 * Drives one full race through the real controls and checks each stage before moving on. It first
 * checks that the FollowCamera's frustum narrows when its field of view drops. It then clicks
 * through the main menu, car select, mode and theme to reach the PlayScreen. From there it follows
 * the countdown, steering, top speed, overtakes and a crash that ends at the score panel. Spawned
 * cars are pinned to one lane by filling CarHelper.xIndexArray before the race starts, so the
 * overtake and crash steps can find them. Each step waits on a condition with a limit, and stop
 * sits in finally so a failed assertion still shuts the harness down.
 */
package com.galnovan.game.screens;

import static com.badlogic.gdx.Input.Keys.*;
import static com.galnovan.game.Harness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.c.camera.FollowCamera;
import com.galnovan.game.CarHelper;
import com.galnovan.game.MyGame;

import engine.CarModel;

/** Job 11: a race reached through the real controls, from countdown to score panel. */
public class RaceTest {
    /**
     * Holds the play screen the click sequence reaches; speed() reads it, so it is only valid
     * after the assignment from game.getScreen().
     */
    static PlayScreen ps;

    /**
     * Counts an actor as shown while it is attached to a stage; its own visible flag is not
     * checked.
     */
    static boolean shown(Actor a) {
        return a.getStage() != null;
    }

    static float speed() throws Exception {
        return gl(() -> ps.speed.z);
    }

    static float x() throws Exception {
        return gl(() -> MyGame.playerCar.getX());
    }

    @Test
    public void countdownThenDriveOvertakeAndCrashIntoTheScorePanel() throws Exception {
        start();
        try {
            // the chase camera looks where it is pointed, with the field of view set on it
            assertTrue(gl(() -> {
                FollowCamera cam = new FollowCamera(67, 800, 480);
                cam.direction.set(1, 0, 0);
                cam.update();
                boolean wide = cam.frustum.pointInFrustum(10, 4, 0); // 22 degrees above the axis
                // With a 67 degree field of view the vertical half-angle is 33.5 degrees, which is
                // wider than atan(4/10), about 21.8 degrees, so the point is inside; at 30 the
                // half-angle is 15 degrees, so the same point falls outside.
                cam.fieldOfView = 30;
                cam.update();
                return wide && !cam.frustum.pointInFrustum(10, 4, 0);
            }));

            MainStage menu = game.mainScreen.stage;
            on(() -> MyGame.preferences.putBoolean("howtoOvertake", false));
            click(menu.menuGroup.findActor("start"));
            waitUntil(() -> game.getScreen() == game.selectScreen, 10);
            click(game.selectScreen.stage.play);
            waitUntil(() -> shown(menu.modeGroup), 10);
            click(menu.modeGroup.findActor("mode1"));
            // Waiting for x to reach 0 as well makes the click land after the theme panel has
            // finished sliding in, not while it moves.
            waitUntil(() -> shown(menu.themeGroup) && menu.themeGroup.getX() == 0, 10);
            click(menu.themeGroup.findActor("city"));
            // The cast relies on the theme click switching straight to the play screen; assertSame
            // then ties it to the game's stored playScreen.
            ps = gl(() -> (PlayScreen) game.getScreen());
            assertSame(ps, game.playScreen);
            // every spawned car goes to the far left lane (x 5); the player starts at x -2
            on(() -> { for (int i = 0; i < 50; i++) CarHelper.xIndexArray.add(0); });

            // 3-2-1-go: no control until it ends
            waitUntil(() -> shown(ps.num3Image), 5);
            // During "3" nothing is live: not playing, the 3D stage disabled and the pause button
            // hidden.
            assertFalse(gl(() -> ps.playing || ps.stage3d.enabled || ps.pauseImage.isVisible()));
            waitUntil(() -> shown(ps.num2Image), 5);
            assertFalse(gl(() -> ps.playing || shown(ps.num3Image)));
            waitUntil(() -> shown(ps.num1Image), 5);
            // keyDown returns whether the stage handled the key, so false here shows input is
            // ignored until "go".
            assertFalse(gl(() -> ps.stage2d.keyDown(UP) || ps.playing || shown(ps.num2Image))); // UP not taken
            waitUntil(() -> ps.playing, 5);
            assertTrue(gl(() -> shown(ps.goImage) && !shown(ps.num1Image) && ps.stage3d.enabled));
            waitUntil(() -> ps.pauseImage.isVisible() && !shown(ps.goImage), 5);
            // Speed is still zero after "go" because UP has not been pressed yet.
            assertEquals(0, speed(), 0);

            // UP held: speeds up to getMaxSpeed and no further
            on(() -> ps.stage2d.keyDown(UP));
            waitUntil(() -> ps.speed.z > 45, 10);
            float x0 = x(); // LEFT is +x
            on(() -> ps.stage2d.keyDown(LEFT));
            waitUntil(() -> MyGame.playerCar.getX() > x0 + 1, 3);
            on(() -> ps.stage2d.keyUp(LEFT));
            on(() -> ps.stage2d.keyDown(RIGHT));
            // RIGHT stays held until x reaches xValue[3], then for 0.3 more; x must still equal
            // xValue[3], so steering stops at that value instead of overshooting, and it holds
            // after release.
            waitUntil(() -> MyGame.playerCar.getX() <= CarHelper.xValue[3], 5);
            run(0.3f);
            assertEquals(CarHelper.xValue[3], x(), 0.001f);
            on(() -> ps.stage2d.keyUp(RIGHT));
            run(0.2f);
            assertEquals(CarHelper.xValue[3], x(), 0.001f);

            int max = ps.carEntity.getMaxSpeed();
            waitUntil(() -> ps.speed.z >= max, 15);
            run(0.5f);
            // Half a second of UP at top speed must leave speed exactly at getMaxSpeed, so
            // acceleration is capped.
            assertEquals(max, speed(), 0.001f);
            on(() -> ps.stage2d.keyUp(UP));
            run(0.3f);
            // Releasing UP must drop speed below the maximum within 0.3.
            assertTrue(speed() < max);

            // the spawned cars are passed: each an overtake worth 100 on top of the distance
            waitUntil(() -> ps.score.overTakes >= 1, 20);
            // The cast applies to distance before the multiply: with distance 12.7 and one
            // overtake, 12 * 5 + 100 = 160.
            assertTrue(gl(() -> ps.score.score == (int) ps.score.distance * 5 + ps.score.overTakes * 100
                    && ps.score.distance > 0));

            // a road car right in front of the player: crash, then the score panel and the gold
            int gold = MyGame.gold;
            on(() -> {
                CarModel p = MyGame.playerCar;
                for (CarModel c : ps.stage3d.getCars()) {
                    if (CarHelper.isRoadCar(c, p)) {
                        // Putting the first road car one unit ahead at the player's x forces a
                        // collision on the next update; return stops after that car.
                        c.setPosition(p.getX(), 0, p.getZ() + 1);
                        return;
                    }
                }
                fail("no road car");
            });
            waitUntil(() -> ps.crashed, 5);
            // Right after the crash the race has stopped but the score panel does not exist yet.
            assertFalse(gl(() -> ps.playing || ps.scoreGroup != null));
            long t = System.currentTimeMillis();
            waitUntil(() -> ps.scoreGroup != null, 5);
            // The panel appears more than 700 ms after the crash, so there is a delay between
            // crash and panel.
            assertTrue(System.currentTimeMillis() - t > 700);
            assertTrue(gl(() -> shown(ps.scoreGroup) && ps.stage3d.paused));
            int total = gl(() -> ps.score.totalGold);
            assertTrue(total > 0);
            assertEquals(String.valueOf(total), gl(() -> ps.totalGold.getText().toString()));
            // The earned gold is added to MyGame.gold, stored under "gold" in preferences and
            // shown in the main stage's gold label.
            assertEquals(gold + total, MyGame.gold);
            assertEquals(gold + total, (int) gl(() -> MyGame.preferences.getInteger("gold")));
            assertEquals(String.valueOf(gold + total), gl(() -> MainStage.getGoldText().getText().toString()));
        } finally {
            stop();
        }
    }
}
