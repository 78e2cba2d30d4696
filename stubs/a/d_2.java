// Stands in for the obfuscated library name a.d_2, the Universal Tween Engine's
// aurelienribon.tweenengine.Tween: a thin wrapper around the Tween the library makes (Tween.to),
// handing each call on to it.
package a;

import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenManager;

public class d_2 {

	public final aurelienribon.tweenengine.Tween tween;

	protected d_2(aurelienribon.tweenengine.Tween tween) {
		this.tween = tween;
	}

	/** registerAccessor */
	public static void K(Class<?> someClass, TweenAccessor<?> defaultAccessor) {
		aurelienribon.tweenengine.Tween.registerAccessor(someClass, defaultAccessor);
	}

	/** to */
	public static Tween P(Object target, int tweenType, float duration) {
		return new Tween(aurelienribon.tweenengine.Tween.to(target, tweenType, duration));
	}

	/** to */
	public static Tween to(Object target, int tweenType, float duration) {
		return P(target, tweenType, duration);
	}

	/** target */
	public d_2 M(float targetValue) {
		tween.target(targetValue);
		return this;
	}

	/** target */
	public d_2 N(float targetValue1, float targetValue2) {
		tween.target(targetValue1, targetValue2);
		return this;
	}

	/** target */
	public d_2 target(float targetValue) {
		return M(targetValue);
	}

	/** target */
	public d_2 target(float targetValue1, float targetValue2) {
		return N(targetValue1, targetValue2);
	}

	/** repeatYoyo */
	public d_2 v(int count, float delay) {
		tween.repeatYoyo(count, delay);
		return this;
	}

	/** repeat */
	public d_2 repeat(int count, float delay) {
		tween.repeat(count, delay);
		return this;
	}

	/** delay */
	public d_2 delay(float delay) {
		tween.delay(delay);
		return this;
	}

	/** start */
	public d_2 z(TweenManager manager) {
		tween.start(manager);
		return this;
	}

	/** start */
	public d_2 start(TweenManager manager) {
		return z(manager);
	}
}
