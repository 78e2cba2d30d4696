// Stands in for the obfuscated library name c0.h_2: libGDX's com.badlogic.gdx.scenes.scene2d.Stage.
// The viewport's camera is made an n.j_2 (an OrthographicCamera) so that n0() can hand it out
// under its obfuscated name.
package c0;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import n.j_2;

public class h_2 extends Stage {

	public h_2(Viewport viewport) {
		super(withCamera(viewport));
	}

	private static Viewport withCamera(Viewport viewport) {
		if (!(viewport.getCamera() instanceof j_2)) {
			j_2 camera = new j_2();
			if (viewport.getCamera() instanceof OrthographicCamera) {
				camera.zoom = ((OrthographicCamera) viewport.getCamera()).zoom;
			}
			viewport.setCamera(camera);
		}
		return viewport;
	}

	/** getCamera */
	public j_2 n0() {
		return (j_2) getCamera();
	}

	/** getViewport */
	public Viewport s0() {
		return getViewport();
	}

	/**
	 * addActor. The game also passes actors it holds as c0.b_2 / d0.a_2 (interfaces implemented
	 * only by Actor subclasses), so any of them is taken.
	 */
	public void Y(Object actor) {
		addActor((Actor) actor);
	}

	/** getWidth */
	public float t0() {
		return getWidth();
	}

	/** getHeight */
	public float p0() {
		return getHeight();
	}

	/** touchDown */
	public boolean q(int screenX, int screenY, int pointer, int button) {
		return touchDown(screenX, screenY, pointer, button);
	}

	/** touchUp */
	public boolean F(int screenX, int screenY, int pointer, int button) {
		return touchUp(screenX, screenY, pointer, button);
	}

	/** draw */
	public void g0() {
		draw();
	}

	/** getBatch */
	public o.a_2 m0() {
		return o.a_2.of(getBatch());
	}

	/** act */
	public void W(float delta) {
		act(delta);
	}

	/** dispose */
	public void a() {
		dispose();
	}
}
