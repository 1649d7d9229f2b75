/*
 * Handles the braking upgrade button. It calls initGinfo with fixed arguments while braking is not
 * maxed, and once it is, disables the button and hides its price widgets.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BrakingUpgradeListener extends ClickListener {
    final MainStage stage;

    BrakingUpgradeListener(MainStage stage) {
        this.stage = stage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!this.stage.carEntity.isMaxBraking()) {
            this.stage.initGinfo(5, 1000, 0);
        }
        // This is a separate check, not an else, so it also runs after initGinfo and reflects the
        // car's state at that point.
        if (this.stage.carEntity.isMaxBraking()) {
            this.stage.braking.setDisabled(true);
            this.stage.jinengjiaqian3.setVisible(false);
            this.stage.jinengPrice[2].setVisible(false);
        }
    }
}
