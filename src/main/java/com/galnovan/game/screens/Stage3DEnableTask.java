/*
 * Timer task that sets enabled on the play screen's stage3d when it runs.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.utils.Timer;

class Stage3DEnableTask extends Timer.Task {
    final PlayScreen screen;

    Stage3DEnableTask(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        this.screen.stage3d.enabled = true;
    }
}
