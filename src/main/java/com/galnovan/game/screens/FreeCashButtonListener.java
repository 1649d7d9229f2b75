/*
 * Click handler that delegates to the stage's free-cash routine, then lets the base listener
 * finish its own click handling.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FreeCashButtonListener extends ClickListener {
    final MainStage stage;

    FreeCashButtonListener(MainStage stage) {
        super();

        this.stage = stage;
    }

    public void clicked(InputEvent event, float x, float y) {
        stage.getFreeCash();
        super.clicked(event, x, y);
    }
}
