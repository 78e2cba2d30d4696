// Stands in for the obfuscated library name d0.c_2: libGDX's com.badlogic.gdx.scenes.scene2d.ui.Image.
package d0;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class c_2 extends Image implements d0.Actor {

	public c_2(TextureRegion region) {
		super(region);
	}

	public c_2(Drawable drawable) {
		super(drawable);
	}

	/** setDrawable */
	public void D0(Drawable drawable) {
		setDrawable(drawable);
	}
}
