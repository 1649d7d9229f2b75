/*
 * Restarts a run from the score panel. It removes the score group and each result text and gold
 * actor, then builds a new PlayScreen for the same sceneChapter.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ScoreRestartClickListener extends ClickListener {
    final PlayScreen screen;

    ScoreRestartClickListener(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.screen.scoreGroup.remove();
        this.screen.totalScoreText.remove();
        this.screen.totalDistanceText.remove();
        this.screen.overTakesText.remove();
        this.screen.highSpeedTimeText.remove();
        this.screen.totalDistanceGold.remove();
        this.screen.overTakesGold.remove();
        this.screen.highSpeedTimeGold.remove();
        this.screen.totalGold.remove();
        PlayScreen newScreen = new PlayScreen(screen.game, screen.sceneChapter);
        this.screen.game.gotoScreen(newScreen);
        // game.playScreen is pointed at the new screen after gotoScreen, so it names the screen
        // now being shown.
        this.screen.game.playScreen = newScreen;
        super.clicked(event, x, y);
    }
}
