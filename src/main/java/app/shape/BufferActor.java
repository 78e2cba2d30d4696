package app.shape;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Polyline;

public class BufferActor extends MapObject  {

	private Polyline buffer;

	public BufferActor() {
		// Default holds an empty array.
		this(new float[0]);
	}

	public Polyline getBuffer() {
		return buffer;
	}

	/**
	 * Keeps the passed instance rather than a copy.
	 */
	public BufferActor(Polyline values) {
		this.buffer = values;
	}
	
	public BufferActor(float[] floatArray) {
		this.buffer = new Polyline(floatArray);
	}

}
