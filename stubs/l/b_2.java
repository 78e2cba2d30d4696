// Stands in for the obfuscated library name l.b_2: gdx-controllers' com.badlogic.gdx.controllers.Controller.
// Controllers are made only by the library, so listener bridges hand the game each one wrapped in a
// Bridge, which is an l.b_2 and hands every call on to the wrapped controller.
package l;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.ControllerMapping;
import com.badlogic.gdx.controllers.ControllerPowerLevel;

public interface b_2 extends Controller {

	/** getButton */
	default boolean a(int buttonCode) {
		return getButton(buttonCode);
	}

	/** The controller itself when it already is an l.b_2, else a bridge around it. */
	static b_2 of(Controller controller) {
		return controller instanceof b_2 ? (b_2) controller : new Bridge(controller);
	}

	/** Hands every call on to the wrapped controller. */
	class Bridge implements b_2 {

		public final Controller controller;

		public Bridge(Controller controller) {
			this.controller = controller;
		}

		@Override
		public boolean getButton(int buttonCode) {
			return controller.getButton(buttonCode);
		}

		@Override
		public float getAxis(int axisCode) {
			return controller.getAxis(axisCode);
		}

		@Override
		public String getName() {
			return controller.getName();
		}

		@Override
		public String getUniqueId() {
			return controller.getUniqueId();
		}

		@Override
		public int getMinButtonIndex() {
			return controller.getMinButtonIndex();
		}

		@Override
		public int getMaxButtonIndex() {
			return controller.getMaxButtonIndex();
		}

		@Override
		public int getAxisCount() {
			return controller.getAxisCount();
		}

		@Override
		public boolean isConnected() {
			return controller.isConnected();
		}

		@Override
		public boolean canVibrate() {
			return controller.canVibrate();
		}

		@Override
		public boolean isVibrating() {
			return controller.isVibrating();
		}

		@Override
		public void startVibration(int duration, float strength) {
			controller.startVibration(duration, strength);
		}

		@Override
		public void cancelVibration() {
			controller.cancelVibration();
		}

		@Override
		public boolean supportsPlayerIndex() {
			return controller.supportsPlayerIndex();
		}

		@Override
		public int getPlayerIndex() {
			return controller.getPlayerIndex();
		}

		@Override
		public void setPlayerIndex(int index) {
			controller.setPlayerIndex(index);
		}

		@Override
		public ControllerMapping getMapping() {
			return controller.getMapping();
		}

		@Override
		public ControllerPowerLevel getPowerLevel() {
			return controller.getPowerLevel();
		}

		@Override
		public void addListener(ControllerListener listener) {
			controller.addListener(listener);
		}

		@Override
		public void removeListener(ControllerListener listener) {
			controller.removeListener(listener);
		}
	}
}
