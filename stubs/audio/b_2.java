// Stands in for the obfuscated library name audio.b_2, libGDX's com.badlogic.gdx.audio.Sound: a thin
// wrapper around the Sound object libGDX makes (e.i_2.c.e), handing each call on to it.
package audio;

import com.badlogic.gdx.audio.Sound;

public class b_2 {

	public final Sound sound;

	public b_2(Sound sound) {
		this.sound = sound;
	}

	/** play(volume) */
	public long N(float volume) {
		return sound.play(volume);
	}

	/** loop(volume) */
	public long P(float volume) {
		return sound.loop(volume);
	}

	/** stop(soundId) */
	public void l(long soundId) {
		sound.stop(soundId);
	}

	/** stop */
	public void d() {
		sound.stop();
	}

	public void setVolume(long soundId, float volume) {
		sound.setVolume(soundId, volume);
	}

	/** dispose */
	public void a() {
		sound.dispose();
	}
}
