package app.shape;

import r.f_2;
import x.b_2;

public class Vector3Actor extends f_2  {

	private b_2 vector;

	public Vector3Actor() {
		// Default vector is (0, 0, 1).
		this(0, 0, 1);
	}

	/**
	 * Returns the held instance, so changes through it affect this actor.
	 */
	public b_2 getVector() {
		return vector;
	}

	public Vector3Actor(float x, float y, float z) {
		this.vector = new b_2(x, y, z);
	}

}
