/*
 * Wraps one java.lang.reflect.Constructor and turns every reflection failure that create catches
 * into one checked ReflectException naming the class. The constructor is package-private, so only
 * code in the reflect package can make instances.
 */
package reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ReflectConstructor {
	private final Constructor constructor;

	ReflectConstructor(Constructor constructor) {
		this.constructor = constructor;
	}

	public Class getTargetClass() {
		return constructor.getDeclaringClass();
	}

	/**
	 * Arguments go straight to newInstance. An exception thrown by the target constructor arrives
	 * as InvocationTargetException and is wrapped again, so the original error is the cause of
	 * this exception's cause.
	 */
	public Object create(Object... args) throws ReflectException {
		try {
			return constructor.newInstance(args);
		} catch (IllegalArgumentException ex) {
			throw new ReflectException("Illegal argument(s) supplied to constructor for class: " + getTargetClass().getName(), ex);
		} catch (InstantiationException ex) {
			throw new ReflectException("Could not instantiate instance of class: " + getTargetClass().getName(), ex);
		} catch (IllegalAccessException ex) {
			throw new ReflectException("Could not instantiate instance of class: " + getTargetClass().getName(), ex);
		} catch (InvocationTargetException ex) {
			throw new ReflectException("Exception occurred in constructor for class: " + getTargetClass().getName(), ex);
		}
	}

	/**
	 * Call with true before create when the constructor is not accessible; otherwise create fails
	 * with IllegalAccessException, reported as a ReflectException.
	 */
	public void setAccessible(boolean accessible) {
		constructor.setAccessible(accessible);
	}

}
