// Stands in for the obfuscated library name x.b_2: libGDX's com.badlogic.gdx.math.Circle.
package x;

import com.badlogic.gdx.math.Circle;

public class b_2 extends Circle {

	public b_2(float x, float y, float radius) {
		super(x, y, radius);
	}
}
