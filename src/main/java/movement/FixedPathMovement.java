/*
 * Velocity-driven path follower. Each update compares the actor's centre with the current
 * waypoint, advances the index once the actor is within the arrival radius, and otherwise sets a
 * velocity pointing at the waypoint. Only the last waypoint of a path that stops at its end is
 * approached with the arrival slow-down. Before start and after finishing, non-dynamic bodies are
 * held still.
 */
package movement;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * Moves the actor from waypoint to waypoint at maxSpeed, slowing down near each one. After the
 * last waypoint it stops there, or starts again from the first. Nothing moves until it is enabled
 * (by the map's movementEnabled, or by a tutorial calling start).
 */
public class FixedPathMovement extends Movement {
    private final boolean stopAtEnd;
    private boolean enabled = false;
    private boolean finished = false;
    private final Vector2 target = new Vector2();

    public FixedPathMovement(ArrayList<Vector2> waypoints, int maxSpeed, boolean stopAtEnd) {
        this.waypoints = waypoints;
        this.maxSpeed = maxSpeed;
        this.stopAtEnd = stopAtEnd;
    }

    public void setArrivalDistances(int startDistance, int radius) {
        this.arrivalStartDistance = startDistance;
        this.arrivalRadius = radius;
    }

    public void start() {
        enabled = true;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void update(float delta) {
        // Without an actor or waypoints there is nothing to steer.
        if (actor == null || waypoints.isEmpty()) return;
        if (!enabled || finished) {
            // Only non-dynamic bodies are stopped here; dynamic ones are left to the physics
            // world.
            if (isKinematic()) setVelocity(0, 0);
            return;
        }

        Vector2 position = position();
        waypoint(current, target);
        float dx = target.x - position.x;
        float dy = target.y - position.y;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);

        // The arrival radius is at least one pixel, so a radius of 0 still counts the actor as
        // arrived within 1 px.
        if (distance <= Math.max(arrivalRadius, 1f)) {
            if (current + 1 < waypoints.size()) {
                current++;
            } else if (stopAtEnd) {
                finished = true;
                setVelocity(0, 0);
                return;
            } else {
                current = 0;
            }
            // The step that switches waypoint sets no new velocity, so the actor keeps the
            // previous velocity until the next update.
            return;
        }

        // A waypoint that is not the last one is passed at full speed; only the end is approached
        // with the arrival slow-down.
        boolean last = current + 1 >= waypoints.size();
        float speed = last && stopAtEnd ? arrivalSpeed(distance) : maxSpeed;
        // Dividing by distance makes the speed independent of how far the target is: a target 300
        // px right and 400 px up at speed 100 gives (60, 80). distance cannot be 0 here, because
        // the arrival branch catches it first.
        setVelocity(dx / distance * speed, dy / distance * speed);
    }
}
