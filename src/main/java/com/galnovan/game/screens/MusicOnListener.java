/*
 * On click, turns music on: persists true under "musicOn" in the "CAR" preferences, starts the UI
 * music, shows both music indicators and sets the shared flag.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MusicOnListener extends ClickListener {
    final MainStage stage;

    MusicOnListener(MainStage stage) {
        super();

        this.stage = stage;
    }

    public void clicked(InputEvent event, float x, float y) {
        stage.gamePreferences = Gdx.app.getPreferences("CAR");
        stage.gamePreferences.putBoolean("musicOn", true);
        // Flushes the stored setting before playback starts.
        stage.gamePreferences.flush();
        MainStage.game.uiMusic.play();
        stage.musicOn.setVisible(true);
        stage.musicOff.setVisible(true);
        MainStage.game.musicOn = true;
        super.clicked(event, x, y);
    }
}
