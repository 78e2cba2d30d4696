/*
 * Base of the path controllers. setActor records the actor's centre as the origin and registers
 * the movement as the actor's controller. Subclasses then convert between the body's metre
 * positions and pixel waypoints through the shared helpers. Waypoints stay relative and become
 * world pixels only when read, so the path moves with wherever the actor started. setActor must
 * come before update, which subclasses guard with a null check.
 */
package movement;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import game.entity.PhysicsEntity;
import logic.Updatable;

import java.util.ArrayList;

/**
 * A path from the map's Movements layer driving one actor: set as the actor's controller, it is
 * stepped with the actor. Waypoints are in pixels, relative to the actor's centre when the
 * movement is attached (the polyline's vertices are local to its own origin).
 */
public abstract class Movement implements Updatable {
    protected PhysicsEntity actor;
    protected String name;
    protected ArrayList<Vector2> waypoints = new ArrayList<>();
    protected int current = 0;
    /** Actor centre in pixels when attached; waypoints are offsets from it. */
    protected final Vector2 origin = new Vector2();
    protected float maxSpeed;
    /** Distance (px) from a waypoint where the actor starts slowing down. */
    protected float arrivalStartDistance;
    /** Distance (px) from a waypoint that counts as arrived. */
    protected float arrivalRadius;

    private final Vector2 tmp = new Vector2();

    public void setActor(PhysicsEntity actor) {
        this.actor = actor;
        // The origin is fixed at attach time; calling setActor again re-bases the whole path on
        // the actor's new position.
        Vector2 position = actor.body.getPosition();
        origin.set(app.game.GameScreen.metersToPixels(position.x), app.game.GameScreen.metersToPixels(position.y));
        actor.setController(this);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Actor centre in pixels. */
    protected Vector2 position() {
        Vector2 position = actor.body.getPosition();
        // The returned vector is one shared scratch object that the next call overwrites, so
        // callers must use it before calling position again.
        return tmp.set(app.game.GameScreen.metersToPixels(position.x), app.game.GameScreen.metersToPixels(position.y));
    }

    /** Waypoint i in world pixels. */
    protected Vector2 waypoint(int i, Vector2 out) {
        // Only out is written and the stored waypoint is untouched: waypoint (50, 0) with origin
        // (400, 300) gives (450, 300).
        return out.set(waypoints.get(i)).add(origin);
    }

    /**
     * Speed (px/s) wanted at this distance from the target: full speed, scaled down linearly inside
     * the arrival start distance.
     */
    protected float arrivalSpeed(float distance) {
        if (arrivalStartDistance > 0 && distance < arrivalStartDistance) {
            // Speed falls linearly to zero at the waypoint: maxSpeed 200, start distance 100 and
            // distance 25 give 50. A start distance of 0 or less turns the slow-down off.
            return maxSpeed * distance / arrivalStartDistance;
        }
        return maxSpeed;
    }

    /** Sets the body's velocity from a velocity in px/s. */
    protected void setVelocity(float vx, float vy) {
        Body body = actor.body;
        body.setLinearVelocity(app.game.GameScreen.pixelsToMeters(vx), app.game.GameScreen.pixelsToMeters(vy));
        // Waking the body lets the new velocity act on a body the physics world had put to sleep.
        body.setAwake(true);
    }

    protected boolean isKinematic() {
        // Static bodies also count as kinematic here, since anything not dynamic does.
        return actor.body.getType() != BodyDef.BodyType.DynamicBody;
    }
}
