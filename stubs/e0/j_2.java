// Stands in for the obfuscated library name e0.j_2: libGDX's
// com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable.
package e0;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

public class j_2 extends SpriteDrawable {

	public j_2(Sprite sprite) {
		super(sprite);
	}
}
