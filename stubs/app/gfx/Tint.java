// Stands in for app.gfx.Tint, a readable alias of libGDX's com.badlogic.gdx.graphics.Color (values
// made only by its own constructor).
package app.gfx;

import com.badlogic.gdx.graphics.Color;

public class Tint extends Color {

	public Tint(float r, float g, float b, float a) {
		super(r, g, b, a);
	}
}
