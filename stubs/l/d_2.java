// Stands in for the obfuscated library name l.d_2: gdx-controllers' 
// com.badlogic.gdx.controllers.ControllerListener; each real method hands on to the obfuscated one
// the game implements, with the controller as an l.b_2.
package l;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;

public interface d_2 extends ControllerListener {

	/** connected */
	void h(b_2 controller);

	/** disconnected */
	void k(b_2 controller);

	/** buttonDown */
	boolean j(b_2 controller, int buttonCode);

	/** buttonUp */
	boolean f(b_2 controller, int buttonCode);

	/** axisMoved */
	boolean l(b_2 controller, int axisCode, float value);

	@Override
	default void connected(Controller controller) {
		h(b_2.of(controller));
	}

	@Override
	default void disconnected(Controller controller) {
		k(b_2.of(controller));
	}

	@Override
	default boolean buttonDown(Controller controller, int buttonCode) {
		return j(b_2.of(controller), buttonCode);
	}

	@Override
	default boolean buttonUp(Controller controller, int buttonCode) {
		return f(b_2.of(controller), buttonCode);
	}

	@Override
	default boolean axisMoved(Controller controller, int axisCode, float value) {
		return l(b_2.of(controller), axisCode, value);
	}
}
