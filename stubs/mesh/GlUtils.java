// Stands in for the readable alias mesh.GlUtils of libGDX's
// com.badlogic.gdx.graphics.glutils.HdpiUtils (a static facade); hands on to it.
package mesh;

import com.badlogic.gdx.graphics.glutils.HdpiUtils;

public final class GlUtils {

	private GlUtils() {
	}

	public static void glViewport(int x, int y, int width, int height) {
		HdpiUtils.glViewport(x, y, width, height);
	}
}
