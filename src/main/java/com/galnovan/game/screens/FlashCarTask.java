/*
 * Timer task that ends one car's flash: if the car is still in the play screen's flash list, it is
 * removed from the list and its light is switched off.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.utils.Timer;
import com.galnovan.game.CarHelper;
import engine.CarModel;

class FlashCarTask extends Timer.Task {

    private final PlayScreen screen;
    private final CarModel car;

    FlashCarTask(PlayScreen screen, CarModel car) {
        this.screen = screen;
        this.car = car;
    }

    @Override
    public void run() {
        // The list is searched by identity; if the car already left it, the light is left
        // untouched.
        if (screen.flashCarArray.contains(car, true)) {
            screen.flashCarArray.removeValue(car, true);
            CarHelper.turnOffCarLight(car);
        }
    }
}
