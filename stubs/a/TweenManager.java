// Stands in for a.TweenManager, a readable alias of the Universal Tween Engine's
// aurelienribon.tweenengine.TweenManager. Its values are only made by its own constructor (the
// obfuscated a.h_2 is one too), and its users call the obfuscated members; each hands on to the
// real TweenManager member.
package a;

public class TweenManager extends aurelienribon.tweenengine.TweenManager {

	/** update */
	public void d(float delta) {
		update(delta);
	}

	/** killTarget */
	public void b(Object target) {
		killTarget(target);
	}
}
