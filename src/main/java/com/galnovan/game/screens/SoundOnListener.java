/*
 * On click, enables sound effects: persists true under "soundOn" in the "CAR" preferences, sets
 * the shared game flag and shows the sound-on indicator.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SoundOnListener extends ClickListener {
    final MainStage stage;

    SoundOnListener(MainStage stage) {
        super();

        this.stage = stage;
    }

    public void clicked(InputEvent event, float x, float y) {
        stage.gamePreferences = Gdx.app.getPreferences("CAR");
        stage.gamePreferences.putBoolean("soundOn", true);
        // Flush writes the setting to storage immediately.
        stage.gamePreferences.flush();
        MainStage.game.soundOn = true;
        stage.soundOn.setVisible(true);
        super.clicked(event, x, y);
    }
}
