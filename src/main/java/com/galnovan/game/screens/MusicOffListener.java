/*
 * On click, turns music off: stores false under "musicOn" in the "CAR" preferences, clears the
 * shared flag, stops the UI music and hides the music-on indicator.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MusicOffListener extends ClickListener {
    final MainStage stage;

    MusicOffListener(MainStage stage) {
        super();
        this.stage = stage;
    }

    public void clicked(InputEvent event, float x, float y) {
        stage.gamePreferences = Gdx.app.getPreferences("CAR");
        stage.gamePreferences.putBoolean("musicOn", false);
        // Flush writes the setting at once.
        stage.gamePreferences.flush();
        MainStage.game.musicOn = false;
        MainStage.game.uiMusic.stop();
        stage.musicOn.setVisible(false);
    }
}
