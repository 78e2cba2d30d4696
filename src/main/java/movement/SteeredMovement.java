/*
 * Each update finds a target, computes a desired velocity toward it, and steers by the difference
 * between the desired and the current velocity, capped at maxForce. The target is the ship's
 * centre plus a rotated offset when following the ship, otherwise the current waypoint of a
 * looping path. Non-dynamic bodies get the steering added to their velocity directly, capped at
 * maxSpeed. Dynamic bodies receive it as a force scaled by their mass. With no target the steering
 * brakes the actor toward standing still.
 */
package movement;

import app.endgame.GameScreen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

/**
 * Steering: the actor seeks its target with a force limited to maxForce and a speed limited to
 * maxSpeed, and slows down inside the arrival distance. The target is the next waypoint (the path
 * loops), or, when following the ship, the ship's centre plus a kept distance at an angle.
 */
public class SteeredMovement extends Movement {
    private final float maxForce;
    private final GameScreen screen;
    private boolean followShip = false;
    private Vector2 keepDistance = null;
    private float keepDistanceAngle = 0;

    private final Vector2 target = new Vector2();
    private final Vector2 velocity = new Vector2();

    public SteeredMovement(int maxSpeed, int maxForce, GameScreen screen) {
        this.maxSpeed = maxSpeed;
        this.maxForce = maxForce;
        this.screen = screen;
    }

    public void setPath(ArrayList<Vector2> waypoints) {
        this.waypoints = waypoints;
        this.current = 0;
    }

    public void setArrival(int startDistance, int radius) {
        this.arrivalStartDistance = startDistance;
        this.arrivalRadius = radius;
    }

    /**
     * Chases the ship. keepDistance (px, along x) turned by angleDeg is the offset from the ship
     * the actor keeps; null chases the ship itself.
     */
    public void followShip(Vector2 keepDistance, float angleDeg) {
        this.followShip = true;
        this.keepDistance = keepDistance;
        this.keepDistanceAngle = angleDeg;
    }

    /** Target in world pixels, or null when there is none. */
    private Vector2 findTarget(Vector2 position) {
        if (followShip) {
            // Without level data or a player there is no target, and update falls back to braking.
            if (screen.levelData == null || screen.levelData.player == null) return null;
            Vector2 ship = screen.levelData.player.body.getPosition();
            target.set(app.game.GameScreen.metersToPixels(ship.x), app.game.GameScreen.metersToPixels(ship.y));
            if (keepDistance != null) {
                // Rotates keepDistance by the angle in the usual 2D way: an offset of (100, 0) at
                // 90 degrees becomes (0, 100).
                target.add(keepDistance.x * (float) Math.cos(Math.toRadians(keepDistanceAngle)) - keepDistance.y * (float) Math.sin(Math.toRadians(keepDistanceAngle)),
                        keepDistance.x * (float) Math.sin(Math.toRadians(keepDistanceAngle)) + keepDistance.y * (float) Math.cos(Math.toRadians(keepDistanceAngle)));
            }
            return target;
        }
        if (waypoints.isEmpty()) return null;
        waypoint(current, target);
        // At most one waypoint is advanced per update, and a single-waypoint path never advances,
        // so the actor settles on that waypoint.
        if (target.dst(position) <= arrivalRadius && waypoints.size() > 1) {
            // The modulo wraps the last waypoint back to the first, so the path loops: with 3
            // waypoints, index 2 goes to 0.
            current = (current + 1) % waypoints.size();
            waypoint(current, target);
        }
        return target;
    }

    @Override
    public void update(float delta) {
        if (actor == null) return;
        Vector2 position = position();
        Vector2 goal = findTarget(position);
        Body body = actor.body;
        Vector2 v = body.getLinearVelocity();
        velocity.set(app.game.GameScreen.metersToPixels(v.x), app.game.GameScreen.metersToPixels(v.y));

        float steerX;
        float steerY;
        if (goal == null) {
            // Steering equal to the negated velocity brakes the actor, at no more than maxForce
            // after the cap below.
            steerX = -velocity.x;
            steerY = -velocity.y;
        } else {
            float dx = goal.x - position.x;
            float dy = goal.y - position.y;
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            // Inside the arrival radius the wanted speed is zero only when the target does not
            // move on, that is, when following the ship or on a single-waypoint path. On a longer
            // path findTarget has already switched to the next waypoint.
            float speed = distance <= arrivalRadius && (followShip || waypoints.size() <= 1) ? 0 : arrivalSpeed(distance);
            // A zero distance gives a zero desired velocity instead of dividing by zero.
            float desiredX = distance > 0 ? dx / distance * speed : 0;
            float desiredY = distance > 0 ? dy / distance * speed : 0;
            steerX = desiredX - velocity.x;
            steerY = desiredY - velocity.y;
        }

        // The steering (px/s^2) is limited to maxForce.
        float steer = (float) Math.sqrt(steerX * steerX + steerY * steerY);
        // For example, steering (300, 400) has length 500; with maxForce 100 it becomes (60, 80).
        if (steer > maxForce && steer > 0) {
            steerX = steerX / steer * maxForce;
            steerY = steerY / steer * maxForce;
        }

        if (isKinematic()) {
            // The steering is applied over delta and the speed then capped: with maxSpeed 200, a
            // result of (300, 0) becomes (200, 0).
            velocity.add(steerX * delta, steerY * delta).limit(maxSpeed);
            setVelocity(velocity.x, velocity.y);
        } else {
            float mass = body.getMass();
            // Force is acceleration times mass, so the body gets the same acceleration as in the
            // kinematic branch, converted from pixels to metres.
            body.applyForceToCenter(app.game.GameScreen.pixelsToMeters(steerX) * mass, app.game.GameScreen.pixelsToMeters(steerY) * mass, true);
        }
    }
}
