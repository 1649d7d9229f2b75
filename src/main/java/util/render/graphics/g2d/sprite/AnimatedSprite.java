package util.render.graphics.g2d.sprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A sprite showing the frames of an animation; while playing, each draw advances it by the
 * frame time. Its size is the first frame's.
 */
public class AnimatedSprite extends Sprite {
	private final Animation<TextureRegion> animation;
	private float stateTime;
	private boolean playing;

	public AnimatedSprite(Animation<TextureRegion> animation) {
		// Frame 0 sets the size. setRegion in draw changes only the image, so the size stays the
		// same.
		super(animation.getKeyFrame(0));
		this.animation = animation;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	@Override
	public void draw(Batch batch) {
		if (playing) {
			// Time only counts while playing. Pausing holds the current frame, and resuming
			// continues from there.
			stateTime += Gdx.graphics.getDeltaTime();
			setRegion(animation.getKeyFrame(stateTime));
		}
		super.draw(batch);
	}
}
