// Stands in for the readable alias app.core.EffectLibrary of libGDX's com.badlogic.gdx.Gdx (a static
// facade): the same bridges to the current Gdx object as e.EffectLibrary, inherited from it.
package app.core;

public final class EffectLibrary extends e.EffectLibrary {

	private EffectLibrary() {
	}
}
