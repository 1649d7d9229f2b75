/*
 * Opens the pause menu on tap unless the go animation is showing. The pause UI is loaded lazily:
 * the editor is built once from the PauseUI layout and atlas, and the group is built once with its
 * four button listeners, each given this listener so it can reach the play screen. Every tap then
 * adds the cached group to the 2-D stage, requests the ads and pauses the 3-D stage.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.galnovan.game.MyGame;

import org.fenraro.libgdx.cocostudio.ui.CocoStudioUIEditor;

class PauseTapListener extends ActorGestureListener {

    final PlayScreen screen;

    PauseTapListener(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        if (!this.screen.goAnimationShowing) {

            // The engine start sound is stopped so it does not keep playing under the menu.
            this.screen.game.carStartSound.stop();

            if (screen.pauseEditor == null) {
                // textureAtlasList is a shared static list, so it is cleared before the pause
                // atlas is added, which keeps other UI atlases out of this editor.
                MainStage.textureAtlasList.clear();
                MainStage.textureAtlasList.add(MyGame.assetManager.get("ui/PauseUI/PauseUI.atlas", TextureAtlas.class));
                screen.pauseEditor = new CocoStudioUIEditor(Gdx.files.internal("ui/PauseUI/PauseUI.json"), null, null, null, MainStage.textureAtlasList);
            }

            if (screen.pauseGroup == null) {
                screen.pauseGroup = screen.pauseEditor.createGroup();
                // The group is reused, so its buttons get their listeners once.
                screen.pauseEditor.findActor("resume").addListener(new ResumeClickListener(this));
                screen.pauseGroup.findActor("options").addListener(new OptionsClickListener(this));
                screen.pauseGroup.findActor("restart").addListener(new RestartClickListener(this));
                screen.pauseGroup.findActor("mainMenu").addListener(new MainMenuClickListener(this));
            }

            screen.stage2d.addActor(screen.pauseGroup);

            screen.game.getRequestHandler().showAd(true);
            screen.game.getRequestHandler().showAd(false);

            // The 3-D stage stays paused until GoAnimationEndTask clears the flag.
            screen.stage3d.paused = true;

            screen.stage2d.addActor(screen.pauseGroup);
            super.tap(event, x, y, count, button);
        }
    }
}
