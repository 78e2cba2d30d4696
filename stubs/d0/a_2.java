// Stands in for the obfuscated library name d0.a_2: libGDX's com.badlogic.gdx.scenes.scene2d.ui.Button.
// The game only holds buttons made by ButtonFactory in it and calls Actor members on them, so it is
// an interface (implemented by the button stubs) carrying c0.b_2's Actor members.
package d0;

public interface a_2 extends c0.b_2 {
}
