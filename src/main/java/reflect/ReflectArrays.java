/*
 * Static wrappers over java.lang.reflect.Array that read, write, measure and create arrays of any
 * component type, including primitive ones, all through Object.
 */
package reflect;

import java.lang.reflect.Array;

public final class ReflectArrays {

	public static Object getElement(Object array, int index) {
		return Array.get(array, index);
	}

	public static int getLength(Object array) {
		return Array.getLength(array);
	}

	public static Object newArray(Class componentType, int length) {
		return Array.newInstance(componentType, length);
	}

	/**
	 * For primitive arrays the boxed value is unwrapped; a value of the wrong type throws
	 * IllegalArgumentException.
	 */
	public static void setElement(Object array, int index, Object value) {
		Array.set(array, index, value);
	}

}
