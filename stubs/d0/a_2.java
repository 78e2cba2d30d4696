// Stands in for the obfuscated library name d0.a_2: libGDX's com.badlogic.gdx.scenes.scene2d.ui.Button.
// The game only holds buttons made by ButtonFactory in it and calls Actor members on them, so it is
// an interface (implemented by the button stubs) carrying c0.b_2's Actor members.
package d0;

public interface a_2 extends d0.Actor {

	/** isPressed */
	default boolean D1() {
		return ((com.badlogic.gdx.scenes.scene2d.ui.Button) this).isPressed();
	}

	/** setTransform */
	default void e(boolean transform) {
		((com.badlogic.gdx.scenes.scene2d.Group) this).setTransform(transform);
	}

	/** addActor */
	default void W0(com.badlogic.gdx.scenes.scene2d.Actor actor) {
		((com.badlogic.gdx.scenes.scene2d.Group) this).addActor(actor);
	}
}
