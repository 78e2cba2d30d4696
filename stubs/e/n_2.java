// Stands in for the obfuscated library name e.n_2, libGDX's com.badlogic.gdx.InputProcessor; each
// real method hands on to the obfuscated one the game implements.
package e;

import com.badlogic.gdx.InputProcessor;

public interface n_2 extends InputProcessor {

	/** keyDown */
	boolean V(int keycode);

	/** keyUp */
	boolean m(int keycode);

	/** keyTyped */
	boolean e(char character);

	/** touchDown */
	boolean q(int screenX, int screenY, int pointer, int button);

	/** touchUp */
	boolean F(int screenX, int screenY, int pointer, int button);

	/** touchCancelled */
	boolean D(int screenX, int screenY, int pointer, int button);

	/** touchDragged */
	boolean Q(int screenX, int screenY, int pointer);

	/** mouseMoved */
	boolean B(int screenX, int screenY);

	/** scrolled */
	boolean H(float amountX, float amountY);

	@Override
	default boolean keyDown(int keycode) {
		return V(keycode);
	}

	@Override
	default boolean keyUp(int keycode) {
		return m(keycode);
	}

	@Override
	default boolean keyTyped(char character) {
		return e(character);
	}

	@Override
	default boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return q(screenX, screenY, pointer, button);
	}

	@Override
	default boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return F(screenX, screenY, pointer, button);
	}

	@Override
	default boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return D(screenX, screenY, pointer, button);
	}

	@Override
	default boolean touchDragged(int screenX, int screenY, int pointer) {
		return Q(screenX, screenY, pointer);
	}

	@Override
	default boolean mouseMoved(int screenX, int screenY) {
		return B(screenX, screenY);
	}

	@Override
	default boolean scrolled(float amountX, float amountY) {
		return H(amountX, amountY);
	}
}
