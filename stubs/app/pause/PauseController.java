// Stands in for app.pause.PauseController, a readable alias of gdx-controllers' static facade
// com.badlogic.gdx.controllers.Controllers; add/remove hand on to addListener/removeListener.
package app.pause;

import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;

public final class PauseController {

	private PauseController() {
	}

	public static void add(ControllerListener listener) {
		Controllers.addListener(listener);
	}

	public static void remove(ControllerListener listener) {
		Controllers.removeListener(listener);
	}
}
