/*
 * Click listener for a level button: a disabled button leads to initGinfo and is remembered on the
 * stage, while an enabled one builds a PlayScreen for its scene, shows a full-screen ad and
 * switches to it.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LevelSelectListener extends ClickListener {
	final MainStage stage;
	final Button button;
	final int themeIndex,sceneIndex;

	LevelSelectListener(MainStage stage, Button button,int themeIndex,int sceneIndex) {
		this.stage = stage;
		this.button=button;
		this.themeIndex=themeIndex;
		this.sceneIndex=sceneIndex;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (button.isDisabled()) {
			// Theme 3 passes 50000 and keeps the button as snowTheme; any other theme passes 60000
			// and keeps it as desertTheme.
			if (themeIndex == 3) {
				stage.initGinfo(7, 50000, themeIndex);
				stage.snowTheme = button;
			} else {
				stage.initGinfo(7, 60000, themeIndex);
				stage.desertTheme = button;
			}
		} else {
			stage.game.playScreen = new PlayScreen(stage.game,sceneIndex);
			stage.game.getRequestHandler().showFullAds();
			stage.game.gotoScreen(stage.game.playScreen);
			super.clicked(event, x, y);
		}
	}
}
