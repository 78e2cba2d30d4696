// Stands in for the obfuscated library name x.i_2: libGDX's com.badlogic.gdx.math.MathUtils
// (a final class, so its static members are handed on here).
package x;

import com.badlogic.gdx.math.MathUtils;

public final class i_2 {

	private i_2() {
	}

	/** atan2 */
	public static float a(float y, float x) {
		return MathUtils.atan2(y, x);
	}

	/** cos */
	public static float d(float radians) {
		return MathUtils.cos(radians);
	}

	/** sin */
	public static float m(float radians) {
		return MathUtils.sin(radians);
	}
}
