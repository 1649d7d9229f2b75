/*
 * Handles the handling upgrade button. It calls initGinfo with fixed arguments while handling is
 * not maxed, and once it is, disables the button and hides its price widgets.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HandlingUpgradeListener extends ClickListener {
    final MainStage stage;

    HandlingUpgradeListener(MainStage stage) {
        this.stage = stage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!this.stage.carEntity.isMaxHandling()) {
            this.stage.initGinfo(4, 1000, 0);
        }
        // This is a separate check, not an else, so it also runs after initGinfo and reflects the
        // car's state at that point.
        if (this.stage.carEntity.isMaxHandling()) {
            this.stage.handling.setDisabled(true);
            this.stage.jinengjiaqian2.setVisible(false);
            this.stage.jinengPrice[1].setVisible(false);
        }
    }
}
