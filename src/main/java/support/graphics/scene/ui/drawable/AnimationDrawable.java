/*
 * Gives AnimatedSprite a name for use as a SplashImage drawable. It adds no state, so playback and
 * drawing stay as AnimatedSprite does them.
 */
package support.graphics.scene.ui.drawable;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import util.render.graphics.g2d.sprite.AnimatedSprite;

/**
 * The animated sprite a SplashImage shows.
 */
public class AnimationDrawable extends AnimatedSprite {
	public AnimationDrawable(Animation<TextureRegion> animation) {
		super(animation);
	}
}
