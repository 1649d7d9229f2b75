/*
 * Builds the Action3D objects that a CarModel runs each frame through act(delta), plus small
 * quaternion helpers. Timed actions turn elapsed time into a fraction capped at 1. MoveBy adds
 * only the fraction gained since its last call, and RotateTo interpolates from the angles it
 * captured on its first call. Parallel steps two actions until both finish, and Forever restarts
 * its action each time that action finishes, so every restart() must reset all per-run state.
 */
package engine.action;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;

import engine.CarModel;

/**
 * Builds the 3-D actions and rotation helpers.
 */
public class MathUtil {

	public static Action3D moveBy(float dx, float dy, float dz, float duration) {
		return new MoveBy(dx, dy, dz, duration);
	}

	public static Action3D rotateTo(float yaw, float pitch, float roll, float duration) {
		return new RotateTo(yaw, pitch, roll, duration);
	}

	public static Action3D parallel(Action3D a, Action3D b) {
		return new Parallel(a, b);
	}

	public static Action3D forever(Action3D action) {
		return new Forever(action);
	}

	public static Quaternion rotationQuaternion(float angleDeg, float axisX, float axisY, float axisZ) {
		return new Quaternion().setFromAxis(axisX, axisY, axisZ, angleDeg);
	}

	public static Matrix4 toMatrix(Quaternion q) {
		return new Matrix4().set(q);
	}

	// Runs over duration seconds; percent() gives the completed fraction, 0 to 1.
	private abstract static class Timed extends Action3D {
		final float duration;
		float time;

		Timed(float duration) {
			this.duration = duration;
		}

		/**
		 * Adds delta, then returns time/duration capped at 1; a zero or negative duration finishes
		 * on the first call.
		 */
		float advance(float delta) {
			time += delta;
			return duration <= 0 ? 1 : Math.min(time / duration, 1);
		}

		@Override
		public void restart() {
			time = 0;
		}
	}

	private static class MoveBy extends Timed {
		final float dx, dy, dz;
		float done;

		MoveBy(float dx, float dy, float dz, float duration) {
			super(duration);
			this.dx = dx;
			this.dy = dy;
			this.dz = dz;
		}

		@Override
		public boolean act(float delta, CarModel car) {
			float percent = advance(delta);
			// Moves only by the fraction gained since the last call. For example, dx 10 over 2 s
			// with delta 0.5 gives percent 0.25 and a step of 2.5; the steps add up to exactly dx.
			float step = percent - done;
			done = percent;
			car.setPosition(car.getX() + dx * step, car.getY() + dy * step, car.getZ() + dz * step);
			return percent >= 1;
		}

		@Override
		public void restart() {
			super.restart();
			done = 0;
		}
	}

	private static class RotateTo extends Timed {
		final float yaw, pitch, roll;
		float startYaw, startPitch, startRoll;
		boolean began;

		RotateTo(float yaw, float pitch, float roll, float duration) {
			super(duration);
			this.yaw = yaw;
			this.pitch = pitch;
			this.roll = roll;
		}

		@Override
		public boolean act(float delta, CarModel car) {
			// Start angles are read on the first act, not at construction, so the action
			// interpolates from wherever the car is when it begins.
			if (!began) {
				began = true;
				startYaw = car.getYaw();
				startPitch = car.getPitch();
				startRoll = car.getRoll();
			}
			float p = advance(delta);
			car.setRotation(startYaw + (yaw - startYaw) * p, startPitch + (pitch - startPitch) * p, startRoll + (roll - startRoll) * p);
			return p >= 1;
		}

		@Override
		public void restart() {
			super.restart();
			began = false;
		}
	}

	// Finished when both are finished.
	private static class Parallel extends Action3D {
		final Action3D a, b;
		boolean aDone, bDone;

		Parallel(Action3D a, Action3D b) {
			this.a = a;
			this.b = b;
		}

		@Override
		public boolean act(float delta, CarModel car) {
			// A finished child is not acted again, so its end state stays put while the other
			// child keeps running.
			if (!aDone) {
				aDone = a.act(delta, car);
			}
			if (!bDone) {
				bDone = b.act(delta, car);
			}
			return aDone && bDone;
		}

		@Override
		public void restart() {
			a.restart();
			b.restart();
			aDone = false;
			bDone = false;
		}
	}

	// Restarts its action each time it finishes; never finishes itself.
	private static class Forever extends Action3D {
		final Action3D action;

		Forever(Action3D action) {
			this.action = action;
		}

		@Override
		public boolean act(float delta, CarModel car) {
			if (action.act(delta, car)) {
				action.restart();
			}
			// Returning false keeps this action in CarModel's action list until clearActions or
			// reset.
			return false;
		}

		@Override
		public void restart() {
			action.restart();
		}
	}
}
