/*
 * Click listener that clears the main screen's stage, adds the mode group with the shared gold
 * text, and slides it in from x 480 to 0 over 0.3 seconds before a full-screen ad.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ModeButtonListener extends ClickListener {
	final MainStage stage;

	ModeButtonListener(MainStage stage) {
		this.stage = stage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		stage.game.mainScreen.stage.clear();
		stage.addActor(stage.modeGroup);
		// The gold text is re-added on each click because the clear above removed everything from
		// the stage.
		stage.modeGroup.addActor(MainStage.goldText);
		stage.modeGroup.setPosition(480f, 0);
		stage.modeGroup.addAction(Actions.moveTo(
				0, 0, 0.3f));
		stage.game.getRequestHandler().showFullAds();
		super.clicked(event, x, y);
	}
}
