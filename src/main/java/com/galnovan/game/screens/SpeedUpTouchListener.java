/*
 * Holding an actor accelerates: pressing calls doSpeedUp, and releasing sets speedStatus to DOWN.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class SpeedUpTouchListener extends ActorGestureListener {
    final PlayScreen screen;

    SpeedUpTouchListener(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.screen.doSpeedUp();
        super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Speed status drops on release wherever the finger lifts, matching the UP key's release
        // in KeyControlListener.
        this.screen.speedStatus = PlayScreen.SpeedStatus.DOWN;
        super.touchUp(event, x, y, pointer, button);
    }
}
