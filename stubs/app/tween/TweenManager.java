// Stands in for app.tween.TweenManager, a readable alias of the Universal Tween Engine's
// aurelienribon.tweenengine.TweenManager (values made only by its own constructor).
package app.tween;

public class TweenManager extends aurelienribon.tweenengine.TweenManager {

	public TweenManager() {
	}
}
