// Stands in for the obfuscated library name d0.i_2: libGDX's
// com.badlogic.gdx.scenes.scene2d.ui.TextButton, and its nested TextButtonStyle (a_2). The real
// draw hands on to the obfuscated s the game's buttons override.
package d0;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class i_2 extends TextButton implements d0.a_2 {

	public i_2(String text, TextButton.TextButtonStyle style) {
		super(text, style);
	}

	/** isPressed */
	public boolean D1() {
		return isPressed();
	}

	/** setDisabled */
	public void F1(boolean disabled) {
		setDisabled(disabled);
	}

	/** draw */
	public void s(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		s(o.a_2.of(batch), parentAlpha);
	}

	/** draw, for the buttons that take the batch as an o.a_2 */
	public void s(o.a_2 batch, float parentAlpha) {
		s((Batch) batch, parentAlpha);
	}

	/** TextButton.TextButtonStyle */
	public static class a_2 extends TextButton.TextButtonStyle {

		public a_2() {
		}
	}

	/** getStyle */
	public TextButton.TextButtonStyle I1() {
		return getStyle();
	}

	/** getText */
	public String J1() {
		return getText().toString();
	}

	/** setText */
	public void L1(String text) {
		setText(text);
	}
}
