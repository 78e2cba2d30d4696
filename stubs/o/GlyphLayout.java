// Stands in for o.GlyphLayout, a readable alias of libGDX's
// com.badlogic.gdx.graphics.g2d.GlyphLayout (via the o.d_2 stub). Its values are only made by its
// own constructor, and its users call the obfuscated members, so it is the o.d_2 stub under this
// name.
package o;

public class GlyphLayout extends d_2 {
}
