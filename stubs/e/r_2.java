// Stands in for the obfuscated library name e.r_2, libGDX's com.badlogic.gdx.Screen; each real
// method hands on to the obfuscated one the game implements.
package e;

import com.badlogic.gdx.Screen;

public interface r_2 extends Screen {

	/** dispose */
	void a();

	/** pause */
	void b();

	/** resume */
	void c();

	/** resize */
	void d(int width, int height);

	/** show */
	void g();

	/** render */
	void i(float delta);

	/** hide */
	void n();

	@Override
	default void dispose() {
		a();
	}

	@Override
	default void pause() {
		b();
	}

	@Override
	default void resume() {
		c();
	}

	@Override
	default void resize(int width, int height) {
		d(width, height);
	}

	@Override
	default void show() {
		g();
	}

	@Override
	default void render(float delta) {
		i(delta);
	}

	@Override
	default void hide() {
		n();
	}
}
