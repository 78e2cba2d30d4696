// Stands in for app.ui.BodyRegistry, a readable alias of libGDX's scene2d Stage (via the c0.h_2
// stub). Every value of it is made by its own constructor (the play screen's two stages), so it
// is a stub that also carries the obfuscated Stage members the HUD classes call on it.
package app.ui;

import com.badlogic.gdx.utils.viewport.Viewport;

public class BodyRegistry extends c0.h_2 {

	public BodyRegistry(Viewport viewport) {
		super(viewport);
	}
}
