// Stands in for app.controller.ScreenHandler, a readable alias of libGDX's com.badlogic.gdx.Screen
// (through the e.r_2 stub, the type the ScreenManager keeps). The play screen implements it with
// the real method names, plus pauseIfPlaying (Screen.pause) and pauseGame (Screen.resume); the
// obfuscated e.r_2 methods hand on to those.
package app.controller;

public interface ScreenHandler extends e.r_2 {

	/** Screen.pause */
	void pauseIfPlaying();

	/** Screen.resume */
	void pauseGame();

	@Override
	default void a() {
		dispose();
	}

	@Override
	default void b() {
		pauseIfPlaying();
	}

	@Override
	default void c() {
		pauseGame();
	}

	@Override
	default void d(int width, int height) {
		resize(width, height);
	}

	@Override
	default void g() {
		show();
	}

	@Override
	default void i(float delta) {
		render(delta);
	}

	@Override
	default void n() {
		hide();
	}
}
