// Stands in for the obfuscated library name d0.h_2: libGDX's com.badlogic.gdx.scenes.scene2d.ui.Table.
package d0;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.SnapshotArray;

public class h_2 extends Table implements d0.Actor {

	public h_2() {
	}

	/** setTransform */
	public void e(boolean transform) {
		setTransform(transform);
	}

	/** addActor (the game also passes actors it holds as c0.b_2, which are all Actors) */
	public void W0(Object actor) {
		addActor((Actor) actor);
	}

	/** setBackground */
	public void w1(Drawable background) {
		setBackground(background);
	}

	/**
	 * add(Actor...). The game places each of these actors itself (setBounds/setPosition), so they
	 * are added as plain children, which keeps those positions.
	 */
	public void X0(Object... actors) {
		for (Object actor : actors) {
			addActor((Actor) actor);
		}
	}

	/** getChildren */
	public SnapshotArray<Actor> J0() {
		return getChildren();
	}

	/** pad */
	public h_2 t1(float pad) {
		pad(pad);
		return this;
	}

	/** row */
	public com.badlogic.gdx.scenes.scene2d.ui.Cell<?> v1() {
		return row();
	}

	/** draw */
	public void s(o.a_2 batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override

	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		s(o.a_2.of(batch), parentAlpha);
	}

	/** setBackground */
	public void a1(Drawable background) {
		setBackground(background);
	}

	/** top */
	public h_2 x1() {
		top();
		return this;
	}
}
