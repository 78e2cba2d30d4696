package game.entity;

import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

/**
 * Ray query that skips or stops on fixtures. The result is read from wasHit after casting.
 */
public class GroundRayCallback implements RayCastCallback {
    private boolean hit;
    private PhysicsEntity target = null;
    public Vector2 start = new Vector2();
    public Vector2 end = new Vector2();
    int hitCount = 0;

    @Override
    public float reportRayFixture (Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
        //return -1 to ignore this fixture, 0 to terminate, fraction to clip ray, or 1 to keep going
        if (fixture.getBody().getUserData() != null && fixture.getBody().getUserData().equals(target)) {
            // A match with target sets hit and clips the ray at this fraction.
            hit = true;
            return fraction;
        } else {
            // Fixtures with groupIndex -2 are skipped entirely.
            if (fixture.getFilterData().groupIndex == -2)
                return -1;
        }
        // Any other fixture ends the cast with hit false.
        hit = false;
        return 0;
    }

    public boolean wasHit() {
        return hit;
    }

    /**
     * start and end hold the ray's two ends, in meters, for World.rayCast.
     */
    public void setRay(PhysicsEntity target, float x, float y, float targetX, float targetY) {
        hit = false;
        this.target = target;
        start.x = x;
        start.y = y;
        end.x = targetX;
        end.y = targetY;
    }

}
