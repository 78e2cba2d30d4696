package app.shape;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Ellipse;

public class ColorActor extends MapObject {

	private Ellipse color;

	public ColorActor() {
		// Default colour is (0, 0, 1, 1).
		this(0, 0, 1, 1);
	}

	public Ellipse getEllipse() {
		return color;
	}

	public ColorActor(float r, float g, float b, float a) {
		this.color = new Ellipse(r, g, b, a);
	}

}
