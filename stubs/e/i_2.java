// Stands in for the obfuscated library name e.i_2, libGDX's com.badlogic.gdx.Gdx. Its fields a, b, c,
// d, e and g stand for Gdx.app, graphics, audio, input, files and gl; each is a thin bridge that hands
// every call on to the current Gdx object, under the obfuscated name the game calls and under the
// (sometimes renamed) readable names the Gdx facades (EffectLibrary, AppServices) use.
package e;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;

public class i_2 extends Gdx {

	/** Gdx.app */
	public static final AppBridge a = new AppBridge();
	/** Gdx.graphics */
	public static final GraphicsBridge b = new GraphicsBridge();
	/** Gdx.input */
	public static final InputBridge d = new InputBridge();
	/** Gdx.files */
	public static final FilesBridge e = new FilesBridge();
	/** Gdx.gl */
	public static final GlBridge g = new GlBridge();

	/** Hands on to Gdx.app. */
	public static class AppBridge {

		/** debug */
		public void f(String tag, String message) {
			Gdx.app.debug(tag, message);
		}

		/** error */
		public void i(String tag, String message) {
			Gdx.app.error(tag, message);
		}

		/** exit */
		public void k() {
			Gdx.app.exit();
		}

		public void log(String tag, String message) {
			Gdx.app.log(tag, message);
		}

		public void error(String tag, String message) {
			Gdx.app.error(tag, message);
		}
	}

	/** Hands on to Gdx.graphics. */
	public static class GraphicsBridge {

		/** getDeltaTime */
		public float h() {
			return Gdx.graphics.getDeltaTime();
		}

		public float getDeltaTime() {
			return Gdx.graphics.getDeltaTime();
		}
	}

	/** Hands on to Gdx.input. */
	public static class InputBridge {

		/** setCatchBackKey */
		public void a(boolean catchBack) {
			Gdx.input.setCatchKey(Input.Keys.BACK, catchBack);
		}

		/** isTouched */
		public boolean b() {
			return Gdx.input.isTouched();
		}

		/** setInputProcessor */
		public void c(InputProcessor processor) {
			Gdx.input.setInputProcessor(processor);
		}

		/** isKeyPressed */
		public boolean g(int key) {
			return Gdx.input.isKeyPressed(key);
		}

		/** getTextInput */
		public void o(Input.TextInputListener listener, String title, String text, String hint) {
			Gdx.input.getTextInput(listener, title, text, hint);
		}

		/** setInputProcessor */
		public void setInputHandler(InputProcessor processor) {
			Gdx.input.setInputProcessor(processor);
		}

		public boolean isTouched() {
			return Gdx.input.isTouched();
		}

		public int getX() {
			return Gdx.input.getX();
		}

		public int getY() {
			return Gdx.input.getY();
		}
	}

	/** Hands on to Gdx.files. */
	public static class FilesBridge {

		/** internal */
		public FileHandle b(String path) {
			return Gdx.files.internal(path);
		}

		public FileHandle internal(String path) {
			return Gdx.files.internal(path);
		}

		/** internal */
		public FileHandle get(String path) {
			return Gdx.files.internal(path);
		}
	}

	/** Hands on to Gdx.gl. */
	public static class GlBridge {

		/** glClear */
		public void b0(int mask) {
			Gdx.gl.glClear(mask);
		}

		/** glClear */
		public void clear(int mask) {
			Gdx.gl.glClear(mask);
		}

		/** glBlendFunc */
		public void blendFunc(int sfactor, int dfactor) {
			Gdx.gl.glBlendFunc(sfactor, dfactor);
		}

		/** glEnable */
		public void enable(int cap) {
			Gdx.gl.glEnable(cap);
		}
	}
}
