// Stands in for app.controller.ScreenRegistry, a readable alias of gdx-controllers' static facade
// com.badlogic.gdx.controllers.Controllers; hands each call on to it.
package app.controller;

import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;

public final class ScreenRegistry {

	private ScreenRegistry() {
	}

	public static void removeListener(ControllerListener listener) {
		Controllers.removeListener(listener);
	}
}
