/*
 * Map object wrapping one Circle given by centre and radius; getCircle returns that stored
 * instance.
 */
package app.shape;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Circle;

public class Vector3Actor extends MapObject  {

	private Circle circle;

	public Vector3Actor() {
		// Default circle is at (0, 0) with radius 1.
		this(0, 0, 1);
	}

	public Circle getCircle() {
		return circle;
	}

	public Vector3Actor(float x, float y, float radius) {
		this.circle = new Circle(x, y, radius);
	}

}
