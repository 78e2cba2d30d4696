package app.shape;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Polygon;

public class FloatArrayActor extends MapObject  {

	private Polygon values;

	public FloatArrayActor() {
		// Default holds an empty array.
		this(new float[0]);
	}

	public Polygon getValues() {
		return values;
	}

	/**
	 * Keeps the passed instance rather than a copy.
	 */
	public FloatArrayActor(Polygon values) {
		this.values = values;
	}
	
	public FloatArrayActor(float[] floatArray) {
		this.values = new Polygon(floatArray);
	}

}
