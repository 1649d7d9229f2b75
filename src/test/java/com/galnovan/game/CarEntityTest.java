/*
 * Tests CarEntity's top speed from its speed stat and how each stat's upgrade stops at its cap.
 */
package com.galnovan.game;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.math.Vector3;
import com.galnovan.game.entity.CarEntity;

/** CarEntity: top speed from the speed stat, and the upgrade caps. */
public class CarEntityTest {

    @Test
    public void topSpeedIs110AtSpeed20AndTenMoreAnUpgrade() {
        CarEntity car = new CarEntity();
        car.speed = 20;
        // At speed 20 the top speed is expected to be 110, and one upSpeed is expected to raise it
        // by 10.
        assertEquals(110, car.getMaxSpeed());
        car.upSpeed();
        assertEquals(120, car.getMaxSpeed());
        // Only the z component is set, so 119.9 must fall short of the 120 top speed and exactly
        // 120 must count as reaching it.
        assertFalse(CarHelper.isMaxSpeed(car, new Vector3(0, 0, 119.9f)));
        assertTrue(CarHelper.isMaxSpeed(car, new Vector3(0, 0, 120)));
    }

    @Test
    public void eachStatIsAtItsMaximumAtAndOverTheCap() {
        CarEntity car = new CarEntity();
        car.maxSpeed = 40;
        car.maxHandling = 50;
        car.maxBraking = 60;
        car.speed = 35;
        car.handling = 45;
        car.braking = 55;
        // Each stat starts 5 below its cap. One up call is expected to reach the cap, and a second
        // one must still report the maximum.
        assertFalse(car.isMaxSpeed() || car.isMaxHandling() || car.isMaxBraking());
        car.upSpeed();
        car.upHandling();
        car.upBraking();
        assertTrue(car.isMaxSpeed() && car.isMaxHandling() && car.isMaxBraking());
        car.upSpeed();
        car.upHandling();
        car.upBraking();
        assertTrue(car.isMaxSpeed() && car.isMaxHandling() && car.isMaxBraking());
    }
}
