// Stands in for the obfuscated library name d0.h_2: libGDX's com.badlogic.gdx.scenes.scene2d.ui.Table.
package d0;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.SnapshotArray;

public class h_2 extends Table implements c0.b_2 {

	public h_2() {
	}

	/** setTransform */
	public void e(boolean transform) {
		setTransform(transform);
	}

	/** addActor */
	public void W0(Actor actor) {
		addActor(actor);
	}

	/** setBackground */
	public void w1(Drawable background) {
		setBackground(background);
	}

	/**
	 * add(Actor...). The game places each of these actors itself (setBounds/setPosition), so they
	 * are added as plain children, which keeps those positions.
	 */
	public void X0(Actor... actors) {
		for (Actor actor : actors) {
			addActor(actor);
		}
	}

	/** getChildren */
	public SnapshotArray<Actor> J0() {
		return getChildren();
	}
}
