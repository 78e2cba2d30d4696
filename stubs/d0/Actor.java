// Stands in for d0.Actor, a readable alias of libGDX's com.badlogic.gdx.scenes.scene2d.Actor under
// the same obfuscated members as c0.b_2 (the game's Actor accessors call them on the scene2d stubs,
// which all implement this interface).
package d0;

public interface Actor extends c0.b_2 {
}
