package app.shape;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Circle;

public class Vector3Actor extends MapObject  {

	private Circle vector;

	public Vector3Actor() {
		// Default vector is (0, 0, 1).
		this(0, 0, 1);
	}

	/**
	 * Returns the held instance, so changes through it affect this actor.
	 */
	public Circle getVector() {
		return vector;
	}

	public Vector3Actor(float x, float y, float z) {
		this.vector = new Circle(x, y, z);
	}

}
