package engine.action;

import engine.CarModel;

/**
 * Something a CarModel does over time; built by MathUtil.
 */
public abstract class Action3D {
	// Advances by delta seconds; returns true once finished.
	public abstract boolean act(float delta, CarModel car);

	// Makes a finished action run again from its start.
	public abstract void restart();
}
