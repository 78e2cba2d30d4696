// Stands in for the obfuscated library name audio.a_2, libGDX's com.badlogic.gdx.audio.Music: a thin
// wrapper around the Music object libGDX makes (e.i_2.c.m), handing each call on to it.
package audio;

import com.badlogic.gdx.audio.Music;

public class a_2 {

	public final Music music;

	public a_2(Music music) {
		this.music = music;
	}

	/** setVolume */
	public void I(float volume) {
		music.setVolume(volume);
	}

	/** play */
	public void K() {
		music.play();
	}

	/** stop */
	public void d() {
		music.stop();
	}

	/** isPlaying */
	public boolean s() {
		return music.isPlaying();
	}

	/** setLooping */
	public void j(boolean looping) {
		music.setLooping(looping);
	}

	/** dispose */
	public void a() {
		music.dispose();
	}
}
