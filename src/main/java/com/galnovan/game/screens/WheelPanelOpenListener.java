/*
 * Switches the car editor to the wheel panel. It shows the wheel choices and their locks when
 * clocked is 0, hides the colour widgets and upgrade controls, and slides the panel in.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class WheelPanelOpenListener extends ClickListener {
    final MainStage stage;

    WheelPanelOpenListener(MainStage stage) {
        this.stage = stage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.stage.carEntity.clocked == 0) {
            this.stage.selectedImage.setVisible(true);
            this.stage.dot.setPosition(this.stage.paint.getOriginX() + 230.0F, 450.0F);
        } else {
            this.stage.selectedImage.setVisible(false);
        }
        // Marker x is (wheel - 1) * 68 + 298, so wheel 2 gives 366, while y stays 350.
        this.stage.selectedImage.setPosition((-1 + this.stage.carEntity.wheel) * 68 + 298, 350.0F);
        for (int i = 0; i < this.stage.carEntity.wheelsClock.size; i++) {
            // Wheel widgets are touched only for the first seven entries, even if wheelsClock
            // holds more.
            if (i < 7) {
                if (this.stage.carEntity.clocked == 0) {
                    this.stage.luntai[i].setVisible(true);
                }
                // A lock, price and label appear only for wheels whose entry is 0 while clocked is
                // 0.
                if (((Integer) this.stage.carEntity.wheelsClock.get(i)).intValue() == 0 && this.stage.carEntity.clocked == 0) {
                    this.stage.luntaiLock[i].setVisible(true);
                    this.stage.luntaiPrice[i].setVisible(true);
                    this.stage.luntaiPriceLabel[i].setVisible(true);
                }
            }
            // Colour widgets are hidden inside the same loop, and the guard skips any index past
            // colorsClock's size.
            if (i < this.stage.carEntity.colorsClock.size) {
                this.stage.color[i].setVisible(false);
                this.stage.colorLock[i].setVisible(false);
                this.stage.colorPrice[i].setVisible(false);
                this.stage.colorPriceLabel[i].setVisible(false);
            }
        }
        Group panel = this.stage.selectEditor.findActor("wheelsPanel");
        // The panel starts at x 480 and moves to 0 over 0.3 seconds.
        panel.setPosition(480.0F, 0.0F);
        panel.addAction(Actions.moveTo(0.0F, 0.0F, 0.3F));
        this.stage.speedHandle.setVisible(false);
        this.stage.handling.setVisible(false);
        this.stage.braking.setVisible(false);
        this.stage.jinengjiaqian1.setVisible(false);
        this.stage.jinengjiaqian2.setVisible(false);
        this.stage.jinengjiaqian3.setVisible(false);
        for (int i = 0; i < 3; i++)
            this.stage.jinengPrice[i].setVisible(false);
    }
}
