package app.shape;

import r.f_2;
import x.n_2;

public class RectangleActor extends f_2  {

	private n_2 rect;

	public RectangleActor() {
		// Default is a 1 by 1 rectangle at (0, 0).
		this(0, 0, 1, 1);
	}

	public n_2 getRect() {
		return rect;
	}

	public RectangleActor(float x, float y, float width, float height) {
		this.rect = new n_2(x, y, width, height);
	}

}
