// Stands in for the obfuscated library name x.k_2: libGDX's com.badlogic.gdx.math.Polygon.
package x;

import com.badlogic.gdx.math.Polygon;

public class k_2 extends Polygon {

	public k_2(float[] vertices) {
		super(vertices);
	}
}
