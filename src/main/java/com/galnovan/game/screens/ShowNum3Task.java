/*
 * Starts the countdown by adding the number-3 image to the play screen's 2-D stage.
 */
package com.galnovan.game.screens;

class ShowNum3Task implements Runnable {

    private final PlayScreen screen;

    ShowNum3Task(PlayScreen screen){
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.stage2d.addActor(screen.num3Image);
    }
}
