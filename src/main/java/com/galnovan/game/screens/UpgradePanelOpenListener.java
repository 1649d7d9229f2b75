/*
 * Switches the car editor to the upgrade panel. It hides the colour and wheel widgets and the
 * selection marker. When clocked is 0, it shows the three upgrade buttons with their price
 * widgets, and then slides the panel in from the right.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UpgradePanelOpenListener extends ClickListener {
    final MainStage stage;

    UpgradePanelOpenListener(MainStage stage) {
        this.stage = stage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.stage.selectedImage.setVisible(false);
        // The colour and wheel loops are bounded by the sizes of colorsClock and wheelsClock, so
        // each widget array must be at least that long.
        for (int i = 0; i < this.stage.carEntity.colorsClock.size; i++) {
            this.stage.color[i].setVisible(false);
            this.stage.colorLock[i].setVisible(false);
            this.stage.colorPrice[i].setVisible(false);
            this.stage.colorPriceLabel[i].setVisible(false);
        }
        for (int i = 0; i < this.stage.carEntity.wheelsClock.size; i++) {
            this.stage.luntai[i].setVisible(false);
            this.stage.luntaiLock[i].setVisible(false);
            this.stage.luntaiPrice[i].setVisible(false);
            this.stage.luntaiPriceLabel[i].setVisible(false);
        }
        // When clocked is not 0, the upgrade controls keep whatever visibility they had, and only
        // the panel slide below still runs.
        if (this.stage.carEntity.clocked == 0) {
            this.stage.speedHandle.setVisible(true);
            this.stage.handling.setVisible(true);
            this.stage.braking.setVisible(true);
            // dot moves to paint's originX + 410, while the colour and wheel panels use +50 and
            // +230.
            this.stage.dot.setPosition(this.stage.paint.getOriginX() + 410.0F, 450.0F);
            this.stage.jinengjiaqian1.setVisible(true);
            this.stage.jinengjiaqian2.setVisible(true);
            this.stage.jinengjiaqian3.setVisible(true);
            for (int i = 0; i < 3; i++)
                this.stage.jinengPrice[i].setVisible(true);
            // Each upgrade is settled on its own. A maxed stat disables its button and hides its
            // extra item and price; otherwise both are re-enabled, overriding the blanket show
            // above.
            if (this.stage.carEntity.isMaxSpeed()) {
                this.stage.speedHandle.setDisabled(true);
                this.stage.jinengjiaqian1.setVisible(false);
                this.stage.jinengPrice[0].setVisible(false);
            } else {
                this.stage.speedHandle.setDisabled(false);
                this.stage.jinengjiaqian1.setVisible(true);
                this.stage.jinengPrice[0].setVisible(true);
            }
            if (this.stage.carEntity.isMaxHandling()) {
                this.stage.handling.setDisabled(true);
                this.stage.jinengjiaqian2.setVisible(false);
                this.stage.jinengPrice[1].setVisible(false);
            } else {
                this.stage.handling.setDisabled(false);
                this.stage.jinengjiaqian2.setVisible(true);
                this.stage.jinengPrice[1].setVisible(true);
            }
            if (this.stage.carEntity.isMaxBraking()) {
                this.stage.braking.setDisabled(true);
                this.stage.jinengjiaqian3.setVisible(false);
                this.stage.jinengPrice[2].setVisible(false);
            } else {
                this.stage.braking.setDisabled(false);
                this.stage.jinengjiaqian3.setVisible(true);
                this.stage.jinengPrice[2].setVisible(true);
            }
        }
        // This uses the same slide as the other panels: x goes from 480 to 0 over 0.3 seconds.
        Group panel = this.stage.selectEditor.findActor("upgradePanel");
        panel.setPosition(480.0F, 0.0F);
        panel.addAction(Actions.moveTo(0.0F, 0.0F, 0.3F));
    }
}
