// Stands in for d0.Image, a readable alias of libGDX's com.badlogic.gdx.scenes.scene2d.ui.Image
// (values made only by its own constructor). It is the d0.c_2 stub under this name, so the images
// it makes are tweened by the accessor the menu registers for d0.c_2.
package d0;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Image extends c_2 {

	public Image(TextureRegion region) {
		super(region);
	}
}
