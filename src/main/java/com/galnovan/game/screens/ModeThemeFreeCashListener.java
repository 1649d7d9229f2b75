/*
 * Requests free cash from the stage on click, just like the other free-cash listener, then passes
 * the event on to the base click handling.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ModeThemeFreeCashListener extends ClickListener {
    final MainStage stage;

    ModeThemeFreeCashListener(MainStage stage) {
        super();
        this.stage = stage;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        stage.getFreeCash();
        super.clicked(event, x, y);
    }
}
