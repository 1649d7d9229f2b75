/*
 * Builds Score directly, with no game running: each test sets its public counters, calls one
 * update method and checks the fields it derives.
 */
package com.galnovan.game;

import static org.junit.Assert.*;

import org.junit.Test;

/** Score: points, gold and the high-speed clock. */
public class ScoreTest {

    @Test
    public void goldIsAFifthOfTheDistanceTenAnOvertakeFourAHighSpeedSecondAndAHundredAnOppositeUnit() {
        Score s = new Score();
        // 1234.9 / 5 truncates to 246; 3 overtakes give 30, 7 high-speed seconds give 28, and 2.7
        // opposite units count as 2, giving 200; the sum is 504.
        s.distance = 1234.9f;
        s.overTakes = 3;
        s.totalHighSpeedTime = 7;
        s.opposite = 2.7f;
        s.goldByScore();
        assertArrayEquals(new int[] { 246, 30, 28, 200, 504 },
                new int[] { s.distanceGold, s.overTakesGold, s.highSpeedGold, s.oppositeGold, s.totalGold });
    }

    @Test
    public void scoreIsFivePerUnitPlusAHundredPerOvertakeCountedOnce() {
        Score s = new Score();
        s.distance = 10.5f;
        // 10.5 units give 50, so only whole units score; the later update at 20 units gives 100
        // plus the 200 kept from the overtakes, 300 in all.
        s.updateScoreByDis();
        assertEquals(50, s.score);
        assertEquals(200, s.updateScoreByOverTake(2));
        assertEquals(250, s.score);
        s.distance = 20;
        s.updateScoreByDis();
        assertEquals(300, s.score);
        assertEquals(2, s.overTakes);
    }

    @Test
    public void highSpeedCountsWholeSecondsAtOrAbove100() {
        Score s = new Score();
        s.isHighSpeed(99.9f);
        assertFalse(s.highSpeedFlag);
        s.isHighSpeed(100);
        assertTrue(s.highSpeedFlag);
        // Moving the start time back fakes an elapsed stretch: 2.5 s adds 2 whole seconds, and the
        // later 1.2 s adds 1, for 3.
        s.highSpeedStartTime -= 2500; // 2.5 s ago
        s.isHighSpeed(150); // still the same stretch
        s.isHighSpeed(50);
        assertEquals(2, s.totalHighSpeedTime);
        assertFalse(s.highSpeedFlag);
        s.isHighSpeed(50); // no stretch running: nothing added
        s.isHighSpeed(120);
        s.highSpeedStartTime -= 1200;
        s.isHighSpeed(0);
        assertEquals(3, s.totalHighSpeedTime);
    }
}
