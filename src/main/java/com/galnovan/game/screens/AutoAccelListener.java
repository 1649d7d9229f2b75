/*
 * On click, selects automatic acceleration: sets the shared game flag, stores true under "auto" in
 * the "CAR" preferences and shows only the auto indicator.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AutoAccelListener extends ClickListener {
    final MainStage stage;

    AutoAccelListener(MainStage stage) {
        super();
        this.stage = stage;
    }

    public void clicked(InputEvent event, float x, float y) {
        stage.gamePreferences = Gdx.app.getPreferences("CAR");
        MainStage.game.accAuto = true;
        stage.gamePreferences.putBoolean("auto", true);
        stage.manual.setVisible(false);
        stage.auto.setVisible(true);
        // Flush persists the stored choice so it survives a restart.
        stage.gamePreferences.flush();
        super.clicked(event, x, y);
    }
}
