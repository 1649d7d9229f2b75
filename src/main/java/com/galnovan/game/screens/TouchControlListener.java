/*
 * On click, selects touch steering: shows the touch indicator, hides the tilt one, stores true
 * under "touch" in the "CAR" preferences and sets the shared touch flag.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TouchControlListener extends ClickListener {
    final MainStage stage;

    TouchControlListener(MainStage stage) {
        super();

        this.stage = stage;
    }

    public void clicked(InputEvent event, float x, float y) {
        stage.gamePreferences = Gdx.app.getPreferences("CAR");
        stage.tilt.setVisible(false);
        stage.touch.setVisible(true);
        stage.gamePreferences.putBoolean("touch", true);
        MainStage.game.touch = true;
        // Flush persists the choice, mirroring the tilt listener.
        stage.gamePreferences.flush();
        super.clicked(event, x, y);
    }
}
