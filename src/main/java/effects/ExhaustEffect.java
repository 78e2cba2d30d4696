/*
 * Tracks a circle around an owner entity with a charge between zero and capacity, starting full.
 * contains tests points against the circle while it is active. refill adds charge up to the cap.
 * reset restores full charge and activity.
 */
package effects;

import game.entity.PhysicsEntity;
import com.badlogic.gdx.utils.Align;

/**
 * The ship's energy shield: a circle of the given radius around its owner. While active it
 * protects the owner from lasers; a laser caught inside it is absorbed and refills it.
 */
public class ExhaustEffect {
    public boolean active = true;
    private final PhysicsEntity owner;
    private final float radius;
    private final float capacity;
    private float charge;

    public ExhaustEffect(PhysicsEntity owner, float radius, float capacity) {
        this.owner = owner;
        this.radius = radius;
        this.capacity = capacity;
        this.charge = capacity;
    }

    /** Charge as a fraction 0..1. */
    public float getLevel() {
        // A capacity of zero or less reports 0 instead of dividing by it; with capacity 50 and
        // charge 20 the level is 0.4.
        return capacity <= 0 ? 0 : charge / capacity;
    }

    public void reset() {
        charge = capacity;
        active = true;
    }

    /** True when the pixel point lies inside the active shield. */
    public boolean contains(float x, float y) {
        if (!active) return false;
        // Distances are taken from the owner's current centre, so the circle follows the owner as
        // it moves.
        float dx = x - owner.getX(Align.center);
        float dy = y - owner.getY(Align.center);
        // Squared lengths are compared to avoid a square root; a point exactly on the edge counts
        // as inside.
        return dx * dx + dy * dy <= radius * radius;
    }

    public void refill(int amount) {
        // Charge never exceeds capacity: capacity 50, charge 45 and a refill of 10 give 50.
        charge = Math.min(capacity, charge + amount);
    }
}
