// Stands in for the obfuscated library name d0.d_2: libGDX's
// com.badlogic.gdx.scenes.scene2d.ui.ImageButton.
package d0;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class d_2 extends ImageButton implements d0.a_2 {

	public d_2(Drawable imageUp, Drawable imageDown) {
		super(imageUp, imageDown);
	}

	/** isPressed */
	public boolean D1() {
		return isPressed();
	}

	/** setDisabled */
	public void F1(boolean disabled) {
		setDisabled(disabled);
	}

	/** ImageButton.ImageButtonStyle */
	public static class a_2 extends ImageButton.ImageButtonStyle {

		public a_2() {
		}
	}
}
