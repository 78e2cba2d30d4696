// Stands in for d0.TextButton, a readable alias of libGDX's
// com.badlogic.gdx.scenes.scene2d.ui.TextButton (via the d0.i_2 stub). The game only extends it (its
// values are made by the subclasses' constructors) and calls the obfuscated members, so it is the
// d0.i_2 stub under this name.
package d0;

public class TextButton extends i_2 {

	public TextButton(String text, com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle style) {
		super(text, style);
	}
}
