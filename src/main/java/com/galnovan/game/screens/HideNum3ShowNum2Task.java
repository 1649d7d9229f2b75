/*
 * Countdown step: removes the number-3 image and puts the number-2 image on the 2-D stage.
 */
package com.galnovan.game.screens;

class HideNum3ShowNum2Task implements Runnable {

    private final PlayScreen screen;

    HideNum3ShowNum2Task(PlayScreen screen){
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.num3Image.remove();
        screen.stage2d.addActor(screen.num2Image);
    }
}
