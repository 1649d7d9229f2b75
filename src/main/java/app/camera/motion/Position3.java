/*
 * Mutable three-float position; reset zeroes it in place, including at construction.
 */
package app.camera.motion;

public class Position3 {
	public float x, y, z;
	public Position3() {
		this.reset();
	}
	public void reset() {
		this.x = 0.0f;
		this.y = 0.0f;
		this.z = 0.0f;
	}
}
