package com.galnovan.game.screens;

/**
 * Ends the "go" animation. It clears the flag that blocks pausing, shows the pause button, and
 * resets stage3d.paused.
 */
class GoAnimationEndTask implements Runnable {

    private final PlayScreen screen;

    GoAnimationEndTask(PlayScreen screen){
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.goAnimationShowing = false;
        screen.goImage.remove();
        screen.pauseImage.setVisible(true);

        if(screen.stage3d.paused){
            screen.stage3d.paused = false;
        }
    }
}
