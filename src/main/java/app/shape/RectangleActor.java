/*
 * Map object wrapping one Rectangle; the no-argument form makes a 1 by 1 rectangle at (0, 0).
 */
package app.shape;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Rectangle;

public class RectangleActor extends MapObject  {

	private Rectangle rect;

	public RectangleActor() {
		this(0, 0, 1, 1);
	}

	public Rectangle getRect() {
		return rect;
	}

	public RectangleActor(float x, float y, float width, float height) {
		this.rect = new Rectangle(x, y, width, height);
	}

}
