/*
 * Click listener that switches to the select screen, has that screen's stage build its selection
 * view, and fades selectGroup in from alpha 0 over 0.1 seconds before showing a full-screen ad.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SelectButtonListener extends ClickListener {
	final MainStage stage;

	SelectButtonListener(MainStage stage) {
		this.stage = stage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		stage.game.gotoScreen(stage.game.selectScreen);
		MainStage selectStage = stage.game.selectScreen.stage;
		selectStage.initSelect();
		selectStage.selectGroup.addAction(Actions.sequence(
				Actions.alpha(0), Actions.fadeIn(0.1f, Interpolation.linear)));

		stage.game.getRequestHandler().showFullAds();
		super.clicked(event, x, y);
	}
}
