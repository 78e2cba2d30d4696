// Stands in for the obfuscated library name a.e_2, the Universal Tween Engine's
// aurelienribon.tweenengine.TweenAccessor; each real method hands on to the obfuscated one the game
// implements.
package a;

import aurelienribon.tweenengine.TweenAccessor;

public interface e_2<T> extends TweenAccessor<T> {

	/** getValues */
	int b(T target, int tweenType, float[] returnValues);

	/** setValues */
	void a(T target, int tweenType, float[] newValues);

	@Override
	default int getValues(T target, int tweenType, float[] returnValues) {
		return b(target, tweenType, returnValues);
	}

	@Override
	default void setValues(T target, int tweenType, float[] newValues) {
		a(target, tweenType, newValues);
	}
}
