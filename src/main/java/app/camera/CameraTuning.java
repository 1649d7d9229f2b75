/*
 * Holds a single public camera sensitivity value, defaulting to 0.5.
 */
package app.camera;

public class CameraTuning {
	public float sensitivity = 0.5f;
	
	public CameraTuning() {
		
	}
}
