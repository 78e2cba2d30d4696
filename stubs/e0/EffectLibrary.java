// Stands in for the readable alias e0.EffectLibrary of libGDX's
// com.badlogic.gdx.scenes.scene2d.utils.ScissorStack (a static facade); hands on to it.
package e0;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public final class EffectLibrary {

	private EffectLibrary() {
	}

	public static void render(Camera camera, float viewportX, float viewportY, float viewportWidth,
			float viewportHeight, Matrix4 batchTransform, Rectangle area, Rectangle scissor) {
		ScissorStack.calculateScissors(camera, viewportX, viewportY, viewportWidth, viewportHeight,
				batchTransform, area, scissor);
	}
}
