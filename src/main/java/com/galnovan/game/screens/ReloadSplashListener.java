/*
 * Click listener that starts over with a new SplashScreen, so assets and saved data are loaded
 * again in its show, then runs the base click handling.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ReloadSplashListener extends ClickListener {
	final MainStage stage;

	ReloadSplashListener(MainStage stage) {
		this.stage = stage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Each reload reads the saved cars into game.carEntityArray again.
		SplashScreen splashScreen = new SplashScreen(stage.game);
		stage.game.setScreen(splashScreen);
		super.clicked(event, x, y);
	}
}
