// Stands in for d0.Label, a readable alias of libGDX's com.badlogic.gdx.scenes.scene2d.ui.Label
// (values made only by its own constructor); its LabelStyle is the real nested class.
package d0;

public class Label extends e_2 {

	public Label(CharSequence text, com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style) {
		super(text, style);
	}
}
