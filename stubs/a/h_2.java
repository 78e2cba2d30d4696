// Stands in for the obfuscated library name a.h_2, the Universal Tween Engine's
// aurelienribon.tweenengine.TweenManager; its bridges (d update, b killTarget) are those of a.TweenManager.
package a;

public class h_2 extends TweenManager {

}
