/*
 * Countdown step: removes the number-2 image and puts the number-1 image on the 2-D stage.
 */
package com.galnovan.game.screens;

class HideNum2ShowNum1Task implements Runnable {

    private final PlayScreen screen;

    HideNum2ShowNum1Task(PlayScreen screen){
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.num2Image.remove();
        screen.stage2d.addActor(screen.num1Image);
    }
}
