/*
 * Screen that shows the main menu. The constructor builds a MainStage over a stretched target-size
 * viewport and calls initMenu. Each frame, render clears the buffers and then acts and draws that
 * stage. show routes input to the stage, loads the GoldUI layout and fades the stage in.
 * MainStage.textureAtlasList is static, so show replaces whatever atlases another screen left
 * there.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.galnovan.game.MyGame;

import org.fenraro.libgdx.cocostudio.ui.CocoStudioUIEditor;

public class MainScreen implements Screen
{

	public MainStage stage;
	// 如果弹出菜单
	boolean popup=false;
	
	private Group ginfoGroup;
	private CocoStudioUIEditor ginfoEditor;
	private final MainScreenKeyListener keyListener=new MainScreenKeyListener(this);
	/**
	 * 游戏maingame的引用
	 */
	public MyGame game;

	public MainScreen(MyGame game_)
	{
		game=game_;
		setUpScreen();

	}

	/**
	 * 设置UI界面
	 */
	private void setUpScreen()
	{
		// 设置舞台
		stage=new MainStage(game,new StretchViewport(MyGame.TARGET_WIDTH,MyGame.TARGET_HEIGHT));
		
		stage.initMenu();
		
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public void hide()
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT|GL20.GL_DEPTH_BUFFER_BIT);
		
		
		
		stage.act();
		stage.draw();
		
	}
	
	@Override
	public void resize(int width,int height)
	{
		// Passing true centres the camera, so the stretched target-size view stays centred after a
		// resize.
		stage.getViewport().update(width,height,true);
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void show()
	{
		Gdx.input.setInputProcessor(stage);
		// Catching the back key stops Android from handling it, so the stage's key listener
		// receives it.
		Gdx.input.setCatchBackKey(true);
		
		// The list is cleared first so the editor built next gets only the GoldUI atlas.
		MainStage.textureAtlasList.clear();
		MainStage.textureAtlasList.add(game.assetManager.get("ui/GoldUI/GoldUI.atlas",TextureAtlas.class));
		ginfoEditor=new CocoStudioUIEditor(Gdx.files.internal("ui/GoldUI/GoldUI.json"),null,null,null, MainStage.textureAtlasList);
		ginfoGroup=ginfoEditor.createGroup();
		
		stage.addAction(Actions.fadeIn(0.5f));
		//设置按键响应; the same listener each time, so a key asks once (clear() drops it)
		stage.addListener(keyListener);
	}

}
