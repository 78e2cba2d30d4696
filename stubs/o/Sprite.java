// Stands in for o.Sprite, a readable alias of libGDX's com.badlogic.gdx.graphics.g2d.Sprite (via the
// o.j_2 stub). Its values are only made by its own constructor, and its users call the obfuscated
// Sprite members, so it is the o.j_2 stub under this name.
package o;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Sprite extends j_2 {

	public Sprite(TextureRegion region) {
		super(region);
	}

	public Sprite(com.badlogic.gdx.graphics.Texture texture) {
		super(texture);
	}
}
