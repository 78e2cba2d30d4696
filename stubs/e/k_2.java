// Stands in for the obfuscated library name e.k_2, libGDX's com.badlogic.gdx.Input, and its nested
// TextInputListener (c_2), whose real methods hand on to the obfuscated ones the game implements.
package e;

import com.badlogic.gdx.Input;

public interface k_2 extends Input {

	interface c_2 extends Input.TextInputListener {

		/** canceled */
		void a();

		/** input */
		void b(String text);

		@Override
		default void input(String text) {
			b(text);
		}

		@Override
		default void canceled() {
			a();
		}
	}
}
