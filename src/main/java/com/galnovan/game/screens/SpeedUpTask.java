/*
 * Timer task that sets speedStatus to UP before calling handleSpeedUp, so the handler already sees
 * the new status.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.utils.Timer;

class SpeedUpTask extends Timer.Task {
    final PlayScreen screen;

    SpeedUpTask(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        this.screen.speedStatus = PlayScreen.SpeedStatus.UP;
        this.screen.handleSpeedUp();
    }
}
