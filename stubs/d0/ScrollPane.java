// Stands in for d0.ScrollPane, a readable alias of libGDX's
// com.badlogic.gdx.scenes.scene2d.ui.ScrollPane; its values are only made by its own constructor.
package d0;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScrollPane extends com.badlogic.gdx.scenes.scene2d.ui.ScrollPane {

	public ScrollPane(Actor widget) {
		super(widget);
	}
}
