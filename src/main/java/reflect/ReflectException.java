/*
 * Checked exception that carries a message and the underlying reflection failure.
 */
package reflect;

public class ReflectException extends Exception {

	public ReflectException(String message, Throwable cause) {
		super(message, cause);
	}

}
