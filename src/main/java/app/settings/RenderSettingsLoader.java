/*
 * Copies each render option from a libGDX Preferences store into a RenderSettings. The fallbacks
 * match the field defaults, so a missing key yields the default value.
 */
package app.settings;

import com.badlogic.gdx.Preferences;

public abstract class RenderSettingsLoader {
	public static void load(RenderSettings settings, Preferences prefs) {
		settings.gyroscopeEnabled = prefs.getBoolean("pref_isGyroscopeEnabled", false);
		settings.gyroscopeXAxisInverted = prefs.getBoolean("pref_isGyroscopeXAxisInverted", false);
		settings.gyroscopeYAxisInverted = prefs.getBoolean("pref_isGyroscopeYAxisInverted", false);
		// Every field is overwritten, so any value set before load is replaced by the stored value
		// or the fallback.
		settings.gyroscopeSensitivity = prefs.getFloat("pref_gyroscopeSensitivity", 1);
		
		settings.floorReflectionEnabled = prefs.getBoolean("pref_isFloorReflectionEnabled", true);
		settings.floorReflectionFactor = prefs.getFloat("pref_floorReflectionFactor", 0.3f);
		
		settings.bloomEnabled = prefs.getBoolean("pref_isBloomEnabled", true);
	}
}
