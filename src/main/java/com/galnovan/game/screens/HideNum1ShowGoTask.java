/*
 * Countdown step: removes the number-1 image and puts the go image on the 2-D stage.
 */
package com.galnovan.game.screens;

class HideNum1ShowGoTask implements Runnable {

    private final PlayScreen screen;

    HideNum1ShowGoTask(PlayScreen screen){
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.num1Image.remove();
        screen.stage2d.addActor(screen.goImage);
    }
}
