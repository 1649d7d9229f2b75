/*
 * Image that draws an AnimatedSprite, copying the actor's position, origin, size and rotation onto
 * the sprite at each draw so that actor actions move it. The actor's scale is not passed on,
 * because the sprite's scale is reset to 1.
 */
package com.galnovan.game.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import util.render.graphics.g2d.sprite.AnimatedSprite;

public class SplashImage extends Image
{
	private AnimatedSprite animatedSprite;

	public SplashImage(AnimatedSprite animatedSprite_)
	{
		super(new SpriteDrawable(animatedSprite_));
		animatedSprite=animatedSprite_;
	}

	@Override
	public void draw(Batch batch,float parentAlpha)
	{
		animatedSprite.setX(getX());
		animatedSprite.setY(getY());

		animatedSprite.setOrigin(getOriginX(),getOriginY());
		animatedSprite.setSize(getWidth(),getHeight());

		animatedSprite.setScale(1.0f,1.0f);
		animatedSprite.setRotation(this.getRotation());

		animatedSprite.draw(batch);
	}
}
