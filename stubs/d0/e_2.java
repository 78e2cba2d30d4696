// Stands in for the obfuscated library name d0.e_2: libGDX's com.badlogic.gdx.scenes.scene2d.ui.Label,
// and its nested LabelStyle (a_2).
package d0;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class e_2 extends Label implements d0.Actor {

	public e_2(CharSequence text, Label.LabelStyle style) {
		super(text, style);
	}

	/** Label.LabelStyle */
	public static class a_2 extends Label.LabelStyle {

		public a_2(BitmapFont font, Color fontColor) {
			super(font, fontColor);
		}
	}

	/** setAlignment */
	public void G0(int alignment) {
		setAlignment(alignment);
	}
}
