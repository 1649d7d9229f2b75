package com.galnovan.game.screens;

import com.badlogic.gdx.utils.Timer;

/**
 * Sets stage3d.paused, then runs score handling on the play screen.
 */
class ScoreTimerTask extends Timer.Task {

    private final PlayScreen screen;

    ScoreTimerTask(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.stage3d.paused = true;
        screen.handleScore();
    }
}
