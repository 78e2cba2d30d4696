// Stands in for app.core.GestureListener, a readable alias of gdx-controllers'
// com.badlogic.gdx.controllers.ControllerListener (as app.pause.Pausable, so the ScreenManager
// registers the play screen with the Controllers). The play screen implements it under the names
// below; the real methods hand each library controller on wrapped as an app.controller.Pointer.
package app.core;

import app.controller.Pointer;
import com.badlogic.gdx.controllers.Controller;

public interface GestureListener extends app.pause.Pausable {

	/** connected */
	void touchUp(Pointer controller);

	/** disconnected */
	void touchCancelled(Pointer controller);

	/** buttonDown */
	boolean touchDown2(Pointer controller, int buttonCode);

	/** buttonUp */
	boolean touchDown(Pointer controller, int buttonCode);

	/** axisMoved */
	boolean touchDragged(Pointer controller, int axisCode, float value);

	@Override
	default void connected(Controller controller) {
		touchUp(new Pointer(controller));
	}

	@Override
	default void disconnected(Controller controller) {
		touchCancelled(new Pointer(controller));
	}

	@Override
	default boolean buttonDown(Controller controller, int buttonCode) {
		return touchDown2(new Pointer(controller), buttonCode);
	}

	@Override
	default boolean buttonUp(Controller controller, int buttonCode) {
		return touchDown(new Pointer(controller), buttonCode);
	}

	@Override
	default boolean axisMoved(Controller controller, int axisCode, float value) {
		return touchDragged(new Pointer(controller), axisCode, value);
	}
}
