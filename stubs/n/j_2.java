// Stands in for the obfuscated library name n.j_2: libGDX's
// com.badlogic.gdx.graphics.OrthographicCamera. The game reads the camera's fields under their
// obfuscated names (j viewportWidth, k viewportHeight, f combined); update() keeps them equal to
// the real fields.
package n;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;

public class j_2 extends OrthographicCamera {

	/** viewportWidth */
	public float j;
	/** viewportHeight */
	public float k;
	/** combined */
	public Matrix4 f = combined;

	public j_2() {
	}

	@Override
	public void update(boolean updateFrustum) {
		super.update(updateFrustum);
		j = viewportWidth;
		k = viewportHeight;
	}

	/** update */
	public void d() {
		update();
	}
}
