/*
 * Turns sound off: writes soundOn as false into the "CAR" preferences and flushes them, clears the
 * game's soundOn flag, and hides the soundOn actor.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SoundOffListener extends ClickListener {
    final MainStage stage;

    SoundOffListener(MainStage stage) {
        this.stage = stage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.stage.gamePreferences = Gdx.app.getPreferences("CAR");
        this.stage.gamePreferences.putBoolean("soundOn", false);
        this.stage.gamePreferences.flush();
        MainStage.game.soundOn = false;
        this.stage.soundOn.setVisible(false);
    }
}
