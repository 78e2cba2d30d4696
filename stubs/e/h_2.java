// Stands in for the obfuscated library name e.h_2, libGDX's com.badlogic.gdx.Game; the real
// lifecycle methods hand on to the obfuscated ones the game overrides, and those hand on to Game's.
package e;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

public abstract class h_2 extends Game {

	/** create */
	public abstract void f();

	@Override
	public void create() {
		f();
	}

	/** dispose */
	public void a() {
		super.dispose();
	}

	@Override
	public void dispose() {
		a();
	}

	/** pause */
	public void b() {
		super.pause();
	}

	@Override
	public void pause() {
		b();
	}

	/** resume */
	public void c() {
		super.resume();
	}

	@Override
	public void resume() {
		c();
	}

	/** resize */
	public void d(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void resize(int width, int height) {
		d(width, height);
	}

	/** render */
	public void e() {
		super.render();
	}

	@Override
	public void render() {
		e();
	}

	/** setScreen */
	public void setActiveScreen(Screen screen) {
		setScreen(screen);
	}
}
