package app.shape;

import r.f_2;
import x.k_2;

public class FloatArrayActor extends f_2  {

	private k_2 values;

	public FloatArrayActor() {
		// Default holds an empty array.
		this(new float[0]);
	}

	public k_2 getValues() {
		return values;
	}

	/**
	 * Keeps the passed instance rather than a copy.
	 */
	public FloatArrayActor(k_2 values) {
		this.values = values;
	}
	
	public FloatArrayActor(float[] floatArray) {
		this.values = new k_2(floatArray);
	}

}
