/*
 * Timer task that calls handleNormalSpeed on the play screen it was built with when it fires.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.utils.Timer;

class NormalSpeedTask extends Timer.Task {
    final PlayScreen screen;

    NormalSpeedTask(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        this.screen.handleNormalSpeed();
    }
}
