// Stands in for c0.InputListener, a readable alias of libGDX's
// com.badlogic.gdx.scenes.scene2d.InputListener (values made only by its own constructor, the
// pause menu's anonymous listener).
package c0;

public class InputListener extends com.badlogic.gdx.scenes.scene2d.InputListener {

	public InputListener() {
	}
}
