package app.shape;

import r.f_2;
import x.d_2;

public class ColorActor extends f_2 {

	private d_2 color;

	public ColorActor() {
		// Default colour is (0, 0, 1, 1).
		this(0, 0, 1, 1);
	}

	public d_2 getEllipse() {
		return color;
	}

	public ColorActor(float r, float g, float b, float a) {
		this.color = new d_2(r, g, b, a);
	}

}
