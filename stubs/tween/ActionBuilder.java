// Stands in for tween.ActionBuilder, a readable alias of the Universal Tween Engine's
// aurelienribon.tweenengine.Tween as the tutorial steps build tweens with it. It wraps the real
// Tween that to() makes and hands each call on to it (targetXY = target(x, y)); no value of it is
// handed to a Tween-typed API.
package tween;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

public final class ActionBuilder {

	private final Tween tween;

	private ActionBuilder(Tween tween) {
		this.tween = tween;
	}

	/** Tween.to */
	public static ActionBuilder to(Object target, int tweenType, float duration) {
		return new ActionBuilder(Tween.to(target, tweenType, duration));
	}

	/** target(value) */
	public ActionBuilder target(float value) {
		tween.target(value);
		return this;
	}

	/** target(x, y) */
	public ActionBuilder targetXY(float x, float y) {
		tween.target(x, y);
		return this;
	}

	/** repeat(count, delay); -1 is Tween.INFINITY */
	public ActionBuilder repeat(int count, float delay) {
		tween.repeat(count, delay);
		return this;
	}

	/** start(manager) */
	public ActionBuilder start(TweenManager manager) {
		tween.start(manager);
		return this;
	}
}
