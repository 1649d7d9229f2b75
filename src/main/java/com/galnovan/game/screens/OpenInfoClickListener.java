/*
 * Opens the info panel for this button's slot by calling initGinfo with the fixed values 2 and 500
 * and the slot given at construction.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OpenInfoClickListener extends ClickListener {

    private final MainStage stage;
    private final int slot;

    OpenInfoClickListener(MainStage mainStage, int slot) {
        this.stage = mainStage;
        this.slot = slot;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        stage.initGinfo(2, 500, slot);
    }
}
