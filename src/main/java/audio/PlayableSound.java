package audio;

import com.badlogic.gdx.utils.Disposable;

/** An audio sound instance. */
public interface PlayableSound extends Disposable {
	/** Sets the volume to use when playing. */
	void setVolume(float volume);

	/** Starts the sound playing. */
	void play();

	/** Frees the resources of this sound. */
	@Override
	void dispose();

	/** Pauses the sound. */
	void pause();

	/** Sets whether the sound should loop. */
	void setLooping(boolean isLooping);

	/** @return true if the sound is currently playing, false otherwise. */
	boolean isPlaying();
}
