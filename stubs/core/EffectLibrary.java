// Stands in for the readable alias core.EffectLibrary of libGDX's com.badlogic.gdx.Gdx (a static
// facade): the same bridges to the current Gdx object as e.EffectLibrary, inherited from it.
package core;

public final class EffectLibrary extends e.EffectLibrary {

	private EffectLibrary() {
	}
}
