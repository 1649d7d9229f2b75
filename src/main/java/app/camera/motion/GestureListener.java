/*
 * Callbacks marking the start and end of pan and zoom gestures.
 */
package app.camera.motion;

public interface GestureListener {
	public void onPanStart();
	public void onPanEnd();
	public void onZoomStart();
	public void onZoomEnd();
}
