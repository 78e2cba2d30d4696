// Stands in for the obfuscated library name c0.i_2: libGDX's enum
// com.badlogic.gdx.scenes.scene2d.Touchable. An enum can't be extended, so this holds the constants
// the game names, each the real Touchable value.
package c0;

import com.badlogic.gdx.scenes.scene2d.Touchable;

public final class i_2 {

	public static final Touchable enabled = Touchable.enabled;
	public static final Touchable disabled = Touchable.disabled;
	public static final Touchable childrenOnly = Touchable.childrenOnly;

	private i_2() {
	}
}
