// Stands in for the obfuscated library name a.c_2, the Universal Tween Engine's
// aurelienribon.tweenengine.Timeline: a thin wrapper around the Timeline the library makes
// (Timeline.createSequence), handing each call on to it.
package a;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenManager;

public class c_2 {

	public final Timeline timeline;

	c_2(Timeline timeline) {
		this.timeline = timeline;
	}

	/** createSequence */
	public static c_2 G() {
		return new c_2(Timeline.createSequence());
	}

	/** pushPause (the game calls it between pushed tweens as well as first) */
	public c_2 I(float time) {
		timeline.pushPause(time);
		return this;
	}

	/** push */
	public c_2 H(d_2 tween) {
		timeline.push(tween.tween);
		return this;
	}

	/** start */
	public c_2 z(TweenManager manager) {
		timeline.start(manager);
		return this;
	}
}
