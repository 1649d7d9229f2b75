/*
 * Steering is held in moveStatus between key press and release, while the up and down keys call
 * straight into the screen's speed actions.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Arrow-key control: left and right steer, up accelerates, down brakes.
 */
class KeyControlListener extends InputListener {
    final PlayScreen screen;

    KeyControlListener(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean keyDown(InputEvent event, int keycode) {
        if (keycode == Keys.LEFT)
            this.screen.moveStatus = PlayScreen.MoveStatus.LEFT;
        if (keycode == Keys.RIGHT)
            this.screen.moveStatus = PlayScreen.MoveStatus.RIGHT;
        if (keycode == Keys.UP)
            this.screen.doSpeedUp();
        if (keycode == Keys.DOWN)
            this.screen.doBrake();
        // Returning false leaves the event unhandled, so other listeners still receive the key.
        return false;
    }

    @Override
    public boolean keyUp(InputEvent event, int keycode) {
        // Releasing either arrow resets moveStatus to NORMAL, whichever direction is current; the
        // down key has no release action.
        if (keycode == Keys.LEFT)
            this.screen.moveStatus = PlayScreen.MoveStatus.NORMAL;
        if (keycode == Keys.RIGHT)
            this.screen.moveStatus = PlayScreen.MoveStatus.NORMAL;
        if (keycode == Keys.UP)
            this.screen.speedStatus = PlayScreen.SpeedStatus.DOWN;
        return false;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning false means this listener gets no later touchUp or drag events for that
        // pointer.
        return false;
    }
}
