package game.entity;

import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

/**
 * Ray query that skips or stops on fixtures. The result is read from wasHit after casting.
 */
public class GroundRayCallback implements RayCastCallback {
    private boolean hit;
    private PhysicsEntity excluded = null;
    public Vector2 point = new Vector2();
    public Vector2 normal = new Vector2();
    int hitCount = 0;

    @Override
    public float reportRayFixture (Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
        //return -1 to ignore this fixture, 0 to terminate, fraction to clip ray, or 1 to keep going
        if (fixture.getBody().getUserData() != null && fixture.getBody().getUserData().equals(excluded)) {
            // A match with excluded sets hit and clips the ray at this fraction.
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
     * point and normal hold the ray start and end here. report's parameters of the same names are
     * separate.
     */
    public void setRay(PhysicsEntity ignored, float x, float y, float targetX, float targetY) {
        hit = false;
        excluded = ignored;
        point.x = x;
        point.y = y;
        normal.x = targetX;
        normal.y = targetY;
    }

}
