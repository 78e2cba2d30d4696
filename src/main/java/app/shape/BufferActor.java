/*
 * Map object holding one Polyline, built from a vertex array or given directly; the no-argument
 * form starts with no vertices.
 */
package app.shape;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Polyline;

public class BufferActor extends MapObject  {

	private Polyline polyline;

	public BufferActor() {
		this(new float[0]);
	}

	public Polyline getPolyline() {
		return polyline;
	}

	public BufferActor(Polyline polyline) {
		this.polyline = polyline;
	}
	
	public BufferActor(float[] vertices) {
		this.polyline = new Polyline(vertices);
	}

}
