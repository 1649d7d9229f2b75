/*
 * Handles a tap on one wheel choice. An entry of 1 in wheelsClock selects it; any other value
 * calls initGinfo with 2, 500 and the index.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galnovan.game.CarHelper;
import com.galnovan.game.MyGame;

class WheelSelectListener extends ClickListener {
    final MainStage stage;
    final int index;

    WheelSelectListener(MainStage stage, int index) {
        this.stage = stage;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (((Integer) this.stage.carEntity.wheelsClock.get(this.index)).intValue() == 1) {
            this.stage.selectedImage.setVisible(true);
            // wheel is one-based and the marker x is 68 * index + 298, so index 2 stores wheel 3
            // at x 434. The player car's wheel material is then updated.
            this.stage.carEntity.wheel = (1 + this.index);
            this.stage.selectedImage.setPosition(68 * this.index + 298, 350.0F);
            CarHelper.setWheelMaterial(MyGame.playerCar, this.stage.carEntity.wheel);
        } else {
            this.stage.initGinfo(2, 500, this.index);
        }
    }
}
