/*
 * Handles a tap on one colour swatch. An entry of 1 in colorsClock selects that colour; any other
 * value calls initGinfo with 1, 500 and the swatch index.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galnovan.game.CarHelper;
import com.galnovan.game.MyGame;

class ColorSelectListener extends ClickListener {
    final MainStage stage;
    final int index;

    ColorSelectListener(MainStage stage, int index) {
        this.stage = stage;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (((Integer) this.stage.carEntity.colorsClock.get(this.index)).intValue() == 1) {
            this.stage.selectedImage.setVisible(true);
            // color is one-based, so index 0 stores 1. The marker is then placed 30 units left of
            // the swatch centre, and the 3D player car gets the new material.
            this.stage.carEntity.color = (1 + this.index);
            this.stage.selectedImage.setPosition(this.stage.color[this.index].getCenterX() - 30.0F, 350.0F);
            CarHelper.setCarMaterial(MyGame.playerCar, this.stage.carEntity.color);
        } else {
            this.stage.initGinfo(1, 500, this.index);
        }
    }
}
