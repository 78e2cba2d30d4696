// Stands in for e0.SpriteDrawable, a readable alias of libGDX's
// com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable (values made only by its own constructor).
package e0;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteDrawable extends com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable {

	public SpriteDrawable(Sprite sprite) {
		super(sprite);
	}
}
