// Stands in for app.core.InputListener, a readable alias of libGDX's com.badlogic.gdx.InputProcessor
// (through the e.n_2 stub, the type the ScreenManager hands input to). The play screen implements
// it under the names below; the obfuscated e.n_2 methods hand on to them.
package app.core;

public interface InputListener extends e.n_2 {

	/** mouseMoved */
	boolean touchUp(int screenX, int screenY);

	/** touchDown */
	boolean touchUpAt(int screenX, int screenY, int pointer, int button);

	/** touchCancelled */
	boolean touchDragged(int screenX, int screenY, int pointer, int button);

	/** touchDragged */
	boolean scrolled(int screenX, int screenY, int pointer);

	/** scrolled */
	boolean zoom(float amountX, float amountY);

	@Override
	default boolean V(int keycode) {
		return keyDown(keycode);
	}

	@Override
	default boolean m(int keycode) {
		return keyUp(keycode);
	}

	@Override
	default boolean e(char character) {
		return keyTyped(character);
	}

	@Override
	default boolean q(int screenX, int screenY, int pointer, int button) {
		return touchUpAt(screenX, screenY, pointer, button);
	}

	@Override
	default boolean F(int screenX, int screenY, int pointer, int button) {
		return touchUp(screenX, screenY, pointer, button);
	}

	@Override
	default boolean D(int screenX, int screenY, int pointer, int button) {
		return touchDragged(screenX, screenY, pointer, button);
	}

	@Override
	default boolean Q(int screenX, int screenY, int pointer) {
		return scrolled(screenX, screenY, pointer);
	}

	@Override
	default boolean B(int screenX, int screenY) {
		return touchUp(screenX, screenY);
	}

	@Override
	default boolean H(float amountX, float amountY) {
		return zoom(amountX, amountY);
	}
}
