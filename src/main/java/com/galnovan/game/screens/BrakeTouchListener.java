package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Each tap brakes twice: the press fires touchDown and the release that completes the tap fires
 * tap, so doBrake must tolerate repeated calls.
 */
class BrakeTouchListener extends ActorGestureListener {
    final PlayScreen screen;

    BrakeTouchListener(PlayScreen paramPlayScreen) {
        this.screen = paramPlayScreen;
    }

    @Override
    public void tap(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        this.screen.doBrake();
        super.tap(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
    }

    @Override
    public void touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        // Braking starts on press, not release, so holding the control brakes at once.
        this.screen.doBrake();
        super.touchDown(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
    }
}
