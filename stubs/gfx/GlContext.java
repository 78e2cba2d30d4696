// Stands in for the readable alias gfx.GlContext of libGDX's com.badlogic.gdx.Gdx (a static facade)
// as the tree's library copies in mesh/ use it: bufferGl is Gdx.gl20, vaoGl Gdx.gl30 and gl Gdx.gl,
// taken when the class is first used (after the application has made its GL context).
package gfx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;

public final class GlContext {

	public static final GL20 gl = Gdx.gl;
	public static final GL20 bufferGl = Gdx.gl20;
	public static final GL30 vaoGl = Gdx.gl30;

	private GlContext() {
	}
}
