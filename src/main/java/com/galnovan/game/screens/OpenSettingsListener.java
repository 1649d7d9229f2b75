/*
 * Opens the settings group over the menu and records menuGroup in lastGroup so that
 * ContinueGameListener can restore it.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OpenSettingsListener extends ClickListener {
    final MainStage stage;

    OpenSettingsListener(MainStage stage) {
        this.stage = stage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.stage.lastGroup = this.stage.menuGroup;
        // The first click builds the group through initSet, which must leave setGroup set because
        // it is used right after; later clicks only re-add the group.
        if (this.stage.setGroup == null) {
            this.stage.initSet();
        } else {
            this.stage.addActor(this.stage.setGroup);
        }
        this.stage.setGroup.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.1F, Interpolation.linear)));
        MainStage.game.getRequestHandler().hideBanner();
        MainStage.game.getRequestHandler().showAd(true);
        super.clicked(event, x, y);
    }
}
