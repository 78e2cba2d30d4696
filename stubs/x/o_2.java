// Stands in for the obfuscated library name x.o_2: libGDX's com.badlogic.gdx.math.Vector2.
package x;

import com.badlogic.gdx.math.Vector2;

public class o_2 extends Vector2 {

	public o_2(float x, float y) {
		super(x, y);
	}

	/** dst(x1, y1, x2, y2) */
	public static float b(float x1, float y1, float x2, float y2) {
		return Vector2.dst(x1, y1, x2, y2);
	}

	/** len */
	public float d() {
		return len();
	}
}
