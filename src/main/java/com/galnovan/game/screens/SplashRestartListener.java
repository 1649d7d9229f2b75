/*
 * Click listener that swaps the game to a fresh SplashScreen, so the whole splash loading runs
 * again, then lets the base ClickListener finish.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SplashRestartListener extends ClickListener {
	final MainStage stage;

	SplashRestartListener(MainStage stage) {
		this.stage = stage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SplashScreen splashScreen = new SplashScreen(stage.game);
		stage.game.setScreen(splashScreen);
		super.clicked(event, x, y);
	}
}
