// Stands in for the obfuscated library name x.d_2: libGDX's com.badlogic.gdx.math.Ellipse.
package x;

import com.badlogic.gdx.math.Ellipse;

public class d_2 extends Ellipse {

	public d_2(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
