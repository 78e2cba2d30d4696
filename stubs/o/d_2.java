// Stands in for the obfuscated library name o.d_2: libGDX's com.badlogic.gdx.graphics.g2d.GlyphLayout.
// The game reads the measured size under the obfuscated field names d (width) and e (height), which
// h() sets along with the real fields.
package o;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class d_2 extends GlyphLayout {

	/** width */
	public float d;
	/** height */
	public float e;

	public d_2() {
	}

	/** setText */
	public void h(BitmapFont font, CharSequence text) {
		setText(font, text);
		d = width;
		e = height;
	}
}
