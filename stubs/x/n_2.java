// Stands in for the obfuscated library name x.n_2: libGDX's com.badlogic.gdx.math.Rectangle.
package x;

import com.badlogic.gdx.math.Rectangle;

public class n_2 extends Rectangle {

	public n_2(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
