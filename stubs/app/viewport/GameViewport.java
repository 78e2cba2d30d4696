// Stands in for app.viewport.GameViewport, a readable alias of libGDX's
// com.badlogic.gdx.utils.viewport.ExtendViewport (values made only by its own constructor).
package app.viewport;

import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class GameViewport extends ExtendViewport {

	public GameViewport(float minWorldWidth, float minWorldHeight) {
		super(minWorldWidth, minWorldHeight);
	}
}
