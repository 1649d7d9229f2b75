/*
 * Turns touches on an actor into braking on the play screen by calling doBrake from both gesture
 * callbacks.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class BrakeTouchListener extends ActorGestureListener {
    final PlayScreen screen;

    BrakeTouchListener(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        this.screen.doBrake();
        super.tap(event, x, y, count, button);
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // This fires at press, so a short tap calls doBrake here and again in tap when the gesture
        // completes.
        this.screen.doBrake();
        super.touchDown(event, x, y, pointer, button);
    }
}
