package app.shape;

import r.f_2;
import x.l_2;

public class BufferActor extends f_2  {

	private l_2 buffer;

	public BufferActor() {
		// Default holds an empty array.
		this(new float[0]);
	}

	public l_2 getBuffer() {
		return buffer;
	}

	/**
	 * Keeps the passed instance rather than a copy.
	 */
	public BufferActor(l_2 values) {
		this.buffer = values;
	}
	
	public BufferActor(float[] floatArray) {
		this.buffer = new l_2(floatArray);
	}

}
