package app.camera;

import app.camera.motion.GestureListener;
import app.engine.render.scene.camera.motion.MotionSource;

/**
 * Camera input of the car scene: the motion source and the gesture host a gyroscope
 * CameraControllerState reports to.
 */
public class CameraController {
	/**
	 * Stored as passed, null included; no method of this class reads it.
	 */
	public final MotionSource source;

	// Gesture callbacks of the gyroscope controller; nothing reacts to them yet.
	public final GestureListener host = new GestureListener() {
		@Override
		public void onPanStart() {
		}

		@Override
		public void onPanEnd() {
		}

		@Override
		public void onZoomStart() {
		}

		@Override
		public void onZoomEnd() {
		}
	};

	/**
	 * The source is fixed for the controller's life, since the field is final.
	 */
	public CameraController(MotionSource source) {
		this.source = source;
	}

	// The motion source holds no sensor, so the lifecycle calls have nothing to start or stop.
	public void init() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
	}
}
