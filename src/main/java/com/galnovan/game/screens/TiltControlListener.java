/*
 * On click, selects tilt steering: shows the tilt indicator, hides the touch one, stores false
 * under "touch" in the "CAR" preferences and clears the shared touch flag.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TiltControlListener extends ClickListener {
    final MainStage stage;

    TiltControlListener(MainStage stage) {
        super();
        this.stage = stage;
    }

    public void clicked(InputEvent event, float x, float y) {
        stage.gamePreferences = Gdx.app.getPreferences("CAR");
        stage.tilt.setVisible(true);
        stage.touch.setVisible(false);
        stage.gamePreferences.putBoolean("touch", false);
        MainStage.game.touch = false;
        // Flush makes the stored choice persist.
        stage.gamePreferences.flush();
        super.clicked(event, x, y);
    }
}
