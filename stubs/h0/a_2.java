// Stands in for the obfuscated library name h0.a_2: libGDX's
// com.badlogic.gdx.utils.viewport.ExtendViewport. Its camera is an n.j_2 (an OrthographicCamera), so
// that the stages can hand it out under its obfuscated name.
package h0;

import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class a_2 extends ExtendViewport {

	public a_2(float minWorldWidth, float minWorldHeight) {
		super(minWorldWidth, minWorldHeight, new n.j_2());
	}
}
