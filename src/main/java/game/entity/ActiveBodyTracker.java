/*
 * Keeps a list of JSON-shaped bodies and counts how many are still alive, so callers can ask
 * whether the live count exceeds a limit. isOverLimit and freeze recount from the list before
 * acting, since activeCount only grows between recounts. After freeze, counting is off and
 * isOverLimit always answers true.
 */
package game.entity;

import app.endgame.GameScreen;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.physics.box2d.Fixture;

public class ActiveBodyTracker {
    app.game.GameScreen game;
    GameScreen screen;
    private int activeCount = 0;
    private int removedCount = 0;
    public int limit = -1;
    private boolean countingEnabled = true;

    Array<JsonBody> bodies;

    public ActiveBodyTracker(app.game.GameScreen game) {
        this.game = game;
        screen = (GameScreen) game.screenManager.getScreen(3);
        bodies = new Array<>();
    }

    /**
     * Rebuilds both counts from scratch, and a body counts as removed only when it has a life that
     * has expired. Three bodies with one expired give active 2 and removed 1.
     */
    private void recount() {
        activeCount = bodies.size;
        removedCount = 0;
        for (JsonBody body : bodies) {
            if (body.life != null && body.life.isExpired()) {
                activeCount--;
                removedCount++;
            }
        }
    }

    public void add(JsonBody body) {
        body.body.getFixtureList().get(0).setFriction(0.25f);
        bodies.add(body);
        activeCount++;
        if (limit == -1) setLimit(0);
    }

    public boolean isOverLimit(float max) {
        if (!countingEnabled) return true;
        recount();
        return activeCount > limit;
    }

    /**
     * Lives that are still alive are made restartable, so consume can no longer expire them.
     */
    public void freeze() {
        recount();
        for (PhysicsEntity body : bodies) {
            if (!body.life.isExpired())
                body.life.setRestarts(true);
        }
        countingEnabled = false;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public void setLimit(int value) {
        limit = value;
    }

    public void resetAll() {
        for (PhysicsEntity body : bodies) {
            body.resetBody();
            body.resetToStart();
        }
    }
}
