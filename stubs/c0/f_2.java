// Stands in for the obfuscated library name c0.f_2: libGDX's com.badlogic.gdx.scenes.scene2d.InputEvent.
// Events are made only by the library, so this is a thin wrapper that c0.g_2 builds around each one.
package c0;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class f_2 {

	public final InputEvent event;

	public f_2(InputEvent event) {
		this.event = event;
	}

	/** getListenerActor (the listened actors are the scene2d stubs, which are all c0.b_2) */
	public b_2 c() {
		return (b_2) event.getListenerActor();
	}
}
