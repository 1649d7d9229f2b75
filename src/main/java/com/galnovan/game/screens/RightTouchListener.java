/*
 * Steers right while the actor is held: touch-down sets the play screen's moveStatus to RIGHT and
 * touch-up sets it back to NORMAL.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class RightTouchListener extends ActorGestureListener{

    private final PlayScreen screen;

    RightTouchListener(PlayScreen screen){
        this.screen = screen;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The superclass call comes first so the gesture detector still tracks this pointer.
        super.touchDown(event, x, y, pointer, button);
        screen.moveStatus = PlayScreen.MoveStatus.RIGHT;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // Any release resets to NORMAL, whichever direction another pointer may still be holding.
        screen.moveStatus = PlayScreen.MoveStatus.NORMAL;
    }
}
