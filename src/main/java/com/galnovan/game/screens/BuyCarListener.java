/*
 * When the buy button is clicked, calls initGinfo with 6, the selected car's carPrice and 0.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BuyCarListener extends ClickListener {
    final MainStage stage;

    BuyCarListener(MainStage stage) {
        this.stage = stage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.stage.initGinfo(6, this.stage.carEntity.carPrice, 0);
    }
}
