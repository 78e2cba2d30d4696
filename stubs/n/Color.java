// Stands in for n.Color, a readable alias of libGDX's com.badlogic.gdx.graphics.Color; it is the
// n.b_2 stub under this name (its users read the obfuscated constant e, WHITE).
package n;

public class Color extends b_2 {

	public Color(float r, float g, float b, float a) {
		super(r, g, b, a);
	}
}
