package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Acceleration lasts only while the control is held: press starts it, release drops the speed
 * status back to DOWN.
 */
class SpeedUpTouchListener extends ActorGestureListener {
    final PlayScreen screen;

    SpeedUpTouchListener(PlayScreen paramPlayScreen) {
        this.screen = paramPlayScreen;
    }

    @Override
    public void touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        this.screen.doSpeedUp();
        super.touchDown(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
    }

    @Override
    public void touchUp(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        // Setting DOWN directly, without a screen method, leaves any timers or effects started by
        // doSpeedUp to notice the change themselves.
        this.screen.speedStatus = PlayScreen.SpeedStatus.DOWN;
        super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
    }
}
