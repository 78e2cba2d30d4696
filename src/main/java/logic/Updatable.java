/*
 * Single-method interface for anything advanced by the frame time.
 */
package logic;

/** Something stepped with the frame time, e.g. the controller of a PhysicsEntity. */
public interface Updatable {
    void update(float delta);
}
