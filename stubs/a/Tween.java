// Stands in for the readable alias a.Tween of the Universal Tween Engine's
// aurelienribon.tweenengine.Tween, whose instances only the library makes: the same thin wrapper as
// a.d_2 (its bridges live there), handing each call on to the wrapped Tween.
package a;

public class Tween extends d_2 {

	Tween(aurelienribon.tweenengine.Tween tween) {
		super(tween);
	}
}
