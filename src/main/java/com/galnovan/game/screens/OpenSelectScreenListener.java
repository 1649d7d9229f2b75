/*
 * Moves from the play screen to the car select screen. It swaps background music for UI music when
 * music is on, drops the score group, shows selectScreen and fades its selectGroup in.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OpenSelectScreenListener extends ClickListener {
    final PlayScreen screen;

    OpenSelectScreenListener(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.screen.game.musicOn) {
            this.screen.game.bgMusic.stop();
            this.screen.game.uiMusic.play();
        }
        this.screen.scoreGroup.remove();
        this.screen.game.gotoScreen(this.screen.game.selectScreen);
        MainStage selectStage = this.screen.game.selectScreen.stage;
        // initSelect runs after gotoScreen. The alpha(0) then fadeIn sequence makes the group
        // start invisible and reach full opacity in 0.1 seconds.
        selectStage.initSelect();
        selectStage.selectGroup.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.1F, Interpolation.linear)));
        super.clicked(event, x, y);
    }
}
