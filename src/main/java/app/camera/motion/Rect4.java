/*
 * Plain rectangle holding an origin x, y and a width and height.
 */
package app.camera.motion;

public class Rect4 {
	public float x, y;
	public float width, height;

	public Rect4(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
