/*
 * Map object holding one Polygon, built from a vertex array or given directly; the no-argument
 * form starts with no vertices.
 */
package app.shape;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Polygon;

public class FloatArrayActor extends MapObject  {

	private Polygon polygon;

	public FloatArrayActor() {
		this(new float[0]);
	}

	public Polygon getPolygon() {
		return polygon;
	}

	public FloatArrayActor(Polygon polygon) {
		this.polygon = polygon;
	}
	
	public FloatArrayActor(float[] vertices) {
		this.polygon = new Polygon(vertices);
	}

}
