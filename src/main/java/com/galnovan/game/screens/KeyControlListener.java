package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Arrow-key control: libGDX key codes 21 left, 22 right, 19 up (accelerate), 20 down (brake).
 */
class KeyControlListener extends InputListener {
    final PlayScreen screen;

    KeyControlListener(PlayScreen paramPlayScreen) {
        this.screen = paramPlayScreen;
    }

    @Override
    public boolean keyDown(InputEvent paramInputEvent, int paramInt) {
        if (paramInt == 21)
            this.screen.moveStatus = PlayScreen.MoveStatus.LEFT;
        if (paramInt == 22)
            this.screen.moveStatus = PlayScreen.MoveStatus.RIGHT;
        if (paramInt == 19)
            this.screen.doSpeedUp();
        if (paramInt == 20)
            this.screen.doBrake();
        // Returns false so the key event is not marked handled and other listeners still get it.
        return false;
    }

    @Override
    public boolean keyUp(InputEvent paramInputEvent, int paramInt) {
        // Releasing either side key resets steering to NORMAL, even if the other side key is still
        // held.
        if (paramInt == 21)
            this.screen.moveStatus = PlayScreen.MoveStatus.NORMAL;
        if (paramInt == 22)
            this.screen.moveStatus = PlayScreen.MoveStatus.NORMAL;
        // Brake has no key-up case; only acceleration needs an explicit release.
        if (paramInt == 19)
            this.screen.speedStatus = PlayScreen.SpeedStatus.DOWN;
        return false;
    }

    @Override
    public boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        return false;
    }
}
