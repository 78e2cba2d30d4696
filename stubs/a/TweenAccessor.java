// Stands in for a.TweenAccessor, a readable alias of the Universal Tween Engine's interface
// aurelienribon.tweenengine.TweenAccessor. The game's accessors implement it under the real method
// names, so it adds nothing.
package a;

public interface TweenAccessor<T> extends aurelienribon.tweenengine.TweenAccessor<T> {
}
