// Stands in for the obfuscated library name o.m_2: libGDX's
// com.badlogic.gdx.graphics.g2d.TextureRegion.
package o;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class m_2 extends TextureRegion {

	public m_2() {
	}

	public m_2(Texture texture) {
		super(texture);
	}

	public m_2(TextureRegion region) {
		super(region);
	}

	public m_2(Texture texture, int x, int y, int width, int height) {
		super(texture, x, y, width, height);
	}

	public m_2(TextureRegion region, int x, int y, int width, int height) {
		super(region, x, y, width, height);
	}

	/** getRegionWidth */
	public int c() {
		return getRegionWidth();
	}

	/** getRegionHeight */
	public int b() {
		return getRegionHeight();
	}

	/** flip */
	public void a(boolean x, boolean y) {
		flip(x, y);
	}
}
