// Stands in for the obfuscated library name c0.g_2: libGDX's
// com.badlogic.gdx.scenes.scene2d.InputListener. The real touchDown/touchUp hand on to the
// obfuscated i/k the game overrides, with the event wrapped as c0.f_2.
package c0;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class g_2 extends InputListener {

	/** touchDown */
	public boolean i(f_2 event, float x, float y, int pointer, int button) {
		return false;
	}

	/** touchUp */
	public void k(f_2 event, float x, float y, int pointer, int button) {
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return i(new f_2(event), x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		k(new f_2(event), x, y, pointer, button);
	}
}
