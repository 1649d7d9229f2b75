/*
 * Mutable render options with these defaults: gyroscope off and not inverted at sensitivity 1,
 * floor reflection on at 0.3, and bloom on.
 */
package app.settings;

public class RenderSettings {
	public boolean gyroscopeEnabled = false;
	public boolean gyroscopeXAxisInverted = false;
	public boolean gyroscopeYAxisInverted = false;
	public float gyroscopeSensitivity = 1.0f;
	
	public boolean floorReflectionEnabled = true;
	public float floorReflectionFactor = 0.3f;
	
	public boolean bloomEnabled = true;
	
	public RenderSettings() {
		
	}
}
