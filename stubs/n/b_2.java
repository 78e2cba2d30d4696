// Stands in for the obfuscated library name n.b_2: libGDX's com.badlogic.gdx.graphics.Color.
package n;

import com.badlogic.gdx.graphics.Color;

public class b_2 extends Color {

	public b_2(float r, float g, float b, float a) {
		super(r, g, b, a);
	}

	/** WHITE */
	public static final b_2 e = new b_2(1, 1, 1, 1);

	/**
	 * The channels under their obfuscated names (a red, b green, c blue, d alpha). The game writes
	 * them on its own tints; the stubs that take a Color (o.j_2.K) read them from an n.b_2.
	 */
	public float a, b, c, d;

	{
		a = r;
		b = g;
		c = super.b;
		d = super.a;
	}


	/** YELLOW */
	public static final b_2 x = new b_2(1.0f, 1.0f, 0.0f, 1.0f);
}
