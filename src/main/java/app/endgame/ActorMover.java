/*
 * Drives an orthographic camera in three ways that update combines each step: follow locks the
 * camera to an actor's centre, moveTo eases it from its current spot to a point, and shake adds a
 * fading random jitter on top of a followed actor. follow and moveTo cancel each other by clearing
 * target or moving. When a shake runs out, it clears the play session's hasCollided flag.
 */
package app.endgame;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * Moves the play screen's camera: it follows an actor (the player's ship), or, for the level
 * scripts, pans to a point over a given time and stays there until it is told to follow again.
 * It advances by the simulated time the play screen passes in, so a frozen world holds it still.
 */
public class ActorMover {

    final app.game.GameScreen game;
    final GameScreen screen;
    final OrthographicCamera camera;

    /**
     * Non-null while following; update then resets the camera to the actor's centre every step.
     */
    Actor target;

    /** A wall scrape shakes the camera by up to this many pixels, fading out over the duration. */
    static final float SHAKE_AMPLITUDE = 6f;
    static final float SHAKE_DURATION = 0.3f;
    float shakeTime = 0;

    boolean moving = false;
    float fromX, fromY, toX, toY;
    float duration, elapsed;

    public ActorMover(app.game.GameScreen game, GameScreen screen, OrthographicCamera camera) {
        this.game = game;
        this.screen = screen;
        this.camera = camera;
    }

    /** Keeps the camera centred on the actor from now on. */
    public void follow(Actor actor) {
        this.target = actor;
        this.moving = false;
        if (actor != null) {
            // Snaps at once so the first frame already shows the actor centred.
            camera.position.set(actor.getX(Align.center), actor.getY(Align.center), camera.position.z);
        }
    }

    /** Stops following and pans the camera to (x, y) in the given seconds. */
    public void moveTo(float x, float y, float seconds) {
        this.target = null;
        this.moving = true;
        this.fromX = camera.position.x;
        this.fromY = camera.position.y;
        this.toX = x;
        this.toY = y;
        this.duration = seconds;
        this.elapsed = 0;
        // A zero or negative duration jumps straight to the point, which also keeps update from
        // dividing by zero.
        if (seconds <= 0) {
            camera.position.set(x, y, camera.position.z);
            moving = false;
        }
    }

    /** Starts a short camera shake (a wall scrape); see LevelSession.onCollision. */
    public void shake() {
        shakeTime = SHAKE_DURATION;
    }

    public void update(float delta) {
        if (target != null) {
            camera.position.set(target.getX(Align.center), target.getY(Align.center), camera.position.z);
        } else if (moving) {
            elapsed = Math.min(elapsed + delta, duration);
            // elapsed is clamped to duration, so progress never passes 1.
            float progress = elapsed / duration;
            // ease in and out
            progress = progress * progress * (3 - 2 * progress);
            camera.position.set(fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress,
                    camera.position.z);
            if (elapsed >= duration) {
                moving = false;
            }
        }
        if (shakeTime > 0) {
            shakeTime -= delta;
            if (shakeTime <= 0) {
                shakeTime = 0;
                if (screen.session != null) {
                    // The flag is cleared only once the shake has fully run out, not while it
                    // fades.
                    screen.session.hasCollided = false;
                }
            } else if (target != null) {
                // the offset is only added on top of a followed target, whose position is set
                // anew every update
                float amount = SHAKE_AMPLITUDE * shakeTime / SHAKE_DURATION;
                // Each axis gets an offset in [-amount, amount). With 0.15 s left, the amount is
                // 6*0.15/0.3 = 3 px.
                camera.position.add(game.random.nextFloat() * 2 * amount - amount,
                        game.random.nextFloat() * 2 * amount - amount, 0);
            }
        }
    }
}
