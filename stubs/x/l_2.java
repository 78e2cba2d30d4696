// Stands in for the obfuscated library name x.l_2: libGDX's com.badlogic.gdx.math.Polyline.
package x;

import com.badlogic.gdx.math.Polyline;

public class l_2 extends Polyline {

	public l_2(float[] vertices) {
		super(vertices);
	}
}
