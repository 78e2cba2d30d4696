// Stands in for app.controller.Pointer, a readable alias of gdx-controllers'
// com.badlogic.gdx.controllers.Controller. Its values are only made by the GestureListener bridge,
// which wraps each library controller in it (as l.b_2 does).
package app.controller;

import com.badlogic.gdx.controllers.Controller;

public class Pointer extends l.b_2.Bridge {

	public Pointer(Controller controller) {
		super(controller);
	}
}
