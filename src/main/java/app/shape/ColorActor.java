/*
 * Map object wrapping one Ellipse made from position and size; getEllipse returns the stored
 * instance for callers to read or change.
 */
package app.shape;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Ellipse;

public class ColorActor extends MapObject {

	private Ellipse ellipse;

	public ColorActor() {
		// Default ellipse is 1 by 1 at (0, 0).
		this(0, 0, 1, 1);
	}

	public Ellipse getEllipse() {
		return ellipse;
	}

	public ColorActor(float x, float y, float width, float height) {
		this.ellipse = new Ellipse(x, y, width, height);
	}

}
