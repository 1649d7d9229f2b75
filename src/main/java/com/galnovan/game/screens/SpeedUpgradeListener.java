/*
 * Handles the speed upgrade button. It calls initGinfo with fixed arguments while speed is not
 * maxed, and once it is, disables the button and hides its price widgets.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SpeedUpgradeListener extends ClickListener {
    final MainStage stage;

    SpeedUpgradeListener(MainStage stage) {
        this.stage = stage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!this.stage.carEntity.isMaxSpeed()) {
            this.stage.initGinfo(3, 1000, 0);
        }
        // This is a separate check, not an else, so it also runs after initGinfo and reflects the
        // car's state at that point.
        if (this.stage.carEntity.isMaxSpeed()) {
            this.stage.speedHandle.setDisabled(true);
            this.stage.jinengjiaqian1.setVisible(false);
            this.stage.jinengPrice[0].setVisible(false);
        }
    }
}
