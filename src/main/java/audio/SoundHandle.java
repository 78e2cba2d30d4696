package audio;

import com.badlogic.gdx.utils.Disposable;

/** Handle for a playing sound.
 *
 * Can be used to dispose the sound, stop it or seek to a location. */
public interface SoundHandle extends Disposable {
	/** Disposes of the sound. */
	@Override
	void dispose();

	/** Stops playing the sound. */
	void stop();

	/** Plays from a point in time.
	 *
	 * @param millis Place to start playing. */
	void seek(long millis);

	/** Returns the time that should be passed to {@link #seek(long)} to start at the given point in the fading process.
	 *
	 * @param ratio Ratio from 0 to 1 representing the amount through the fade the returned time is after.
	 * @return The starting time to start at the given point through the fade. */
	long getStartTime(float ratio);

	/** Returns the time that should be passed to {@link #seek(long)} to stop at the given point in the fading process.
	 *
	 * @param ratio Ratio from 0 to 1 representing the amount through the fade the returned time is before.
	 * @return The stopping time to end at the given point through the fade. */
	long getStopTime(float ratio);
}
