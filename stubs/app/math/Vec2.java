// Stands in for app.math.Vec2, a readable alias of libGDX's com.badlogic.gdx.math.Vector2 (values
// made only by its own constructors).
package app.math;

import com.badlogic.gdx.math.Vector2;

public class Vec2 extends Vector2 {

	public Vec2() {
	}

	public Vec2(float x, float y) {
		super(x, y);
	}
}
