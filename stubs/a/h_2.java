// Stands in for the obfuscated library name a.h_2, the Universal Tween Engine's
// aurelienribon.tweenengine.TweenManager; hands on to it.
package a;

import aurelienribon.tweenengine.TweenManager;

public class h_2 extends TweenManager {

	/** update */
	public void d(float delta) {
		update(delta);
	}

	/** killTarget */
	public void b(Object target) {
		killTarget(target);
	}
}
