/*
 * Bundles the state for one camera controller: the collaborators passed to the constructor, pan
 * and zoom offsets, lastX and lastY, the pan and zoom flags and a velocity vector. The constructor
 * allocates the offset and velocity objects before calling reset, which zeroes them in place
 * rather than replacing them.
 */
package app.camera.control;

import app.camera.motion.GestureListener;
import app.camera.motion.Position3;
import app.camera.motion.Rect4;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;

public class CameraControllerState implements SceneRenderer {
	private float lastX, lastY;
	private GestureListener gestureListener;
	
	private Camera camera;
	private Vector3 target;
	private Rect4 viewport;
	private Position3 panOffset;
	private Position3 zoomOffset;
	
	public float sensitivity;
	public boolean isPanning, isZooming;
	public Vector3 velocity;
	// Inverts the gyroscope's x / y axis.
	public boolean gyroscopeXAxisInverted, gyroscopeYAxisInverted;

	public CameraControllerState(GestureListener gestureListener, Camera camera, Vector3 target, Rect4 viewport, float sensitivity) {
		this.gestureListener = gestureListener;
		this.camera = camera;
		this.target = target;
		this.viewport = viewport;
		this.panOffset = new Position3();
		this.zoomOffset = new Position3();
		this.sensitivity = sensitivity;
		this.isPanning = false;
		this.isZooming = false;
		this.velocity = new Vector3();
		// reset dereferences panOffset, zoomOffset and velocity, so it must run after they are
		// allocated above.
		this.reset();
	}
	
	public void reset() {
		this.lastX = 0.0f;
		this.lastY = 0.0f;
		this.panOffset.reset();
		this.zoomOffset.reset();
		this.velocity.set(0.0f, 0.0f, 0.0f);
	}
}
