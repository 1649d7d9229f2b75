/*
 * Switches the car editor to the colour panel. It shows the colour swatches and locks, hides the
 * wheel widgets and upgrade controls, and slides the panel in from the right. What is shown
 * depends on carEntity.clocked: swatches, locks and the selection marker are made visible only
 * when it is 0.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ColorPanelOpenListener extends ClickListener {
    final MainStage stage;

    ColorPanelOpenListener(MainStage stage) {
        this.stage = stage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.stage.carEntity.clocked == 0)
            this.stage.selectedImage.setVisible(true);
        else
            this.stage.selectedImage.setVisible(false);
        // Marker x is (color - 1) * 65 + 298, so colour 3 lands at 2 * 65 + 298 = 428, while y
        // stays 350.
        this.stage.selectedImage.setPosition((-1 + this.stage.carEntity.color) * 65 + 298, 350.0F);
        for (int i = 0; i < this.stage.carEntity.colorsClock.size; i++) {
            if (this.stage.carEntity.clocked == 0)
                this.stage.color[i].setVisible(true);
            // A lock, price and price label appear only for entries whose colorsClock value is 0,
            // and only when clocked is 0.
            if (((Integer) this.stage.carEntity.colorsClock.get(i)).intValue() == 0 && this.stage.carEntity.clocked == 0) {
                this.stage.colorLock[i].setVisible(true);
                this.stage.colorPrice[i].setVisible(true);
                this.stage.colorPriceLabel[i].setVisible(true);
            }
        }
        for (int i = 0; i < this.stage.carEntity.wheelsClock.size; i++) {
            this.stage.luntai[i].setVisible(false);
            this.stage.luntaiLock[i].setVisible(false);
            this.stage.luntaiPrice[i].setVisible(false);
            this.stage.luntaiPriceLabel[i].setVisible(false);
        }
        Group panel = this.stage.selectEditor.findActor("colorsPanel");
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
        this.stage.dot.setPosition(this.stage.paint.getOriginX() + 50.0F, 450.0F);
    }
}
