/*
 * Keeps at least the minimum world size visible, scaled uniformly to fit the screen, then
 * lengthens the world along the axis that would leave bars, up to an optional maximum where 0
 * means no limit. update computes the world size and pixel bounds, centres the viewport on screen
 * and then applies it to the camera.
 */
package viewport;

import com.badlogic.gdx.utils.Scaling;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;

import com.badlogic.gdx.math.Vector2;

public class ExtendViewport extends Viewport {

	private Scaling scaling = Scaling.fit;
	private float minWorldWidth;
	private float minWorldHeight;

	private float maxWorldWidth;
	private float maxWorldHeight;

	/** Same as {@link #ExtendViewport(float, float, float, float, Camera)} with no maximum world size and a new {@link OrthographicCamera}. */
	public ExtendViewport(float minWorldWidth, float minWorldHeight) {
		this(minWorldWidth, minWorldHeight, 0, 0, new OrthographicCamera());
	}

	public ExtendViewport(float minWorldWidth, float minWorldHeight, float maxWorldWidth, float maxWorldHeight,
			Camera camera) {
		this.minWorldWidth = minWorldWidth;
		this.minWorldHeight = minWorldHeight;
		this.maxWorldWidth = maxWorldWidth;
		this.maxWorldHeight = maxWorldHeight;
		setCamera(camera);
	}

	@Override
	public void update(int screenWidth, int screenHeight, boolean centerCamera) {
		// Fit min size to the screen.
		float worldWidth = minWorldWidth;
		float worldHeight = minWorldHeight;
		Vector2 scaled = scaling.apply(worldWidth, worldHeight, screenWidth, screenHeight);
		int viewportWidth = Math.round(scaled.x);
		int viewportHeight = Math.round(scaled.y);

		// Extend in the short direction.
		if (viewportWidth < screenWidth) {
			// Example: a minimum of 800x480 on a 1280x600 screen fits at scale 1.25, giving a
			// 1000x600 viewport; toWorldSpace is 0.8, so lengthen is 280*0.8 = 224, worldWidth
			// becomes 1024 and viewportWidth grows by 280 to 1280.
			float toViewportSpace = viewportHeight / worldHeight;
			float toWorldSpace = worldHeight / viewportHeight;
			float lengthen = (screenWidth - viewportWidth) * toWorldSpace;
			if (maxWorldWidth > 0) {
				// The cap keeps the world no wider than the maximum; any screen width left over
				// remains as bars on both sides.
				lengthen = Math.min(lengthen, maxWorldWidth - minWorldWidth);
			}
			worldWidth += lengthen;
			viewportWidth += Math.round(lengthen * toViewportSpace);
		}
		if (viewportHeight < screenHeight) {
			// This uses the width the first branch may have widened. Fit scaling fills one axis,
			// so usually only one of the two branches runs.
			float toViewportSpace = viewportWidth / worldWidth;
			float toWorldSpace = worldWidth / viewportWidth;
			float lengthen = (screenHeight - viewportHeight) * toWorldSpace;
			if (maxWorldHeight > 0) {
				lengthen = Math.min(lengthen, maxWorldHeight - minWorldHeight);
			}
			worldHeight += lengthen;
			viewportHeight += Math.round(lengthen * toViewportSpace);
		}

		setWorldSize(worldWidth, worldHeight);

		// Integer division centres the viewport; with an odd gap such as 5 pixels, the offset is 2
		// and the other side gets 3.
		setScreenBounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth,
				viewportHeight);

		// This must follow both setters, because apply reads the world size and screen bounds they
		// have just stored.
		apply(centerCamera);
	}
}
