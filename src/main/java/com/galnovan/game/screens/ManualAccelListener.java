/*
 * On click, selects manual acceleration: clears the shared game flag, stores false under "auto" in
 * the "CAR" preferences and shows only the manual indicator.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ManualAccelListener extends ClickListener {
    final MainStage stage;

    ManualAccelListener(MainStage stage) {
        super();

        this.stage = stage;
    }

    public void clicked(InputEvent event, float x, float y) {
        stage.gamePreferences = Gdx.app.getPreferences("CAR");
        MainStage.game.accAuto = false;
        stage.gamePreferences.putBoolean("auto", false);
        stage.manual.setVisible(true);
        stage.auto.setVisible(false);
        // Flush persists the choice; the visibility swap mirrors the automatic listener.
        stage.gamePreferences.flush();
        super.clicked(event, x, y);
    }
}
