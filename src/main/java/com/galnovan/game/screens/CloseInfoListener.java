/*
 * Closes the info panel on click by detaching the main stage's ginfoGroup from its parent; the
 * group object itself stays referenced and can be added again later.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseInfoListener extends ClickListener {

    private final MainStage stage;

    CloseInfoListener(MainStage mainStage) {
        this.stage = mainStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        stage.ginfoGroup.remove();
        super.clicked(event, x, y);
    }
}
