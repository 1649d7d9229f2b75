/*
 * Click listener that sets the game mode to 4 and shows the theme group: the first click builds it
 * through initTheme, later clicks clear the main stage and re-add it with the gold text. Either
 * way it slides in from x 480 and ads are shown.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ThemeButtonListener extends ClickListener {
	final MainStage stage;

	ThemeButtonListener(MainStage stage) {
		this.stage = stage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		stage.game.mode=4;
		if (stage.themeGroup == null) {
			stage.initTheme();
		} else {
			stage.game.mainScreen.stage.clear();
			stage.addActor(stage.themeGroup);
			stage.themeGroup.addActor(MainStage.goldText);
		}
		// themeGroup must be non-null here, so on the first click initTheme has to assign it.
		stage.themeGroup.setPosition(480f, 0);
		stage.themeGroup.addAction(Actions.moveTo(
				0, 0, 0.3f));
		stage.game.getRequestHandler().showFullAds();
		stage.game.getRequestHandler().showAd(true);
		super.clicked(event, x, y);
	}
}
