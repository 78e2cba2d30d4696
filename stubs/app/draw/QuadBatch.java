// Stands in for app.draw.QuadBatch, a readable alias of libGDX's
// com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch (values made only by its own constructor).
package app.draw;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

public class QuadBatch extends PolygonSpriteBatch {

	public QuadBatch() {
	}
}
