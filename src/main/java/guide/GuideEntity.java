/*
 * A marker holds a world position, a size, a base alpha and a VisibilityState with a fade value.
 * update advances a pulse clock and, in the fading states, moves fade by the frame time until the
 * end state is reached. draw rebuilds the ring sprite from those fields every frame. A new marker
 * starts INACTIVE, so it is done and invisible until setState switches it to APPEARING or ACTIVE.
 */
package guide;

import app.game.GameScreen;
import app.game.VisibilityState;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A highlight marker in the level: a pulsing green ring centred on a world point (a checkpoint, a
 * mini-game cell). It is kept in the play screen's overlay layers, which update and draw it.
 * APPEARING and DISAPPEARING fade it in and out; once faded out it is INACTIVE and done.
 */
public class GuideEntity {

    static final float FADE_TIME = 0.5f;
    static final float PULSE_SPEED = 4f;
    static final float PULSE_SCALE = 0.1f;

    GameScreen game;
    app.endgame.GameScreen screen;

    Sprite ring;
    VisibilityState state = VisibilityState.INACTIVE;

    float x, y;
    float size = 128f;
    float alpha = 1f;
    /**
     * 0 hidden, 1 fully shown; moved by the APPEARING and DISAPPEARING states.
     */
    float fade = 0f;
    float elapsed = 0f;

    public GuideEntity(GameScreen game, app.endgame.GameScreen screen) {
        this.game = game;
        this.screen = screen;
        // The region comes from the game's texture manager; only the sprite wrapping it belongs to
        // this marker.
        ring = new Sprite(game.textureManager.getRegion("images_game.pack", "MenuButton_Circle1_Outline"));
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setState(VisibilityState state) {
        this.state = state;
        // Entering a steady state snaps fade to its end value, so ACTIVE is fully shown and
        // INACTIVE hidden without waiting for a fade.
        if (state == VisibilityState.ACTIVE) fade = 1f;
        if (state == VisibilityState.INACTIVE) fade = 0f;
    }

    public VisibilityState getState() {
        return state;
    }

    /**
     * True once the marker has faded out (or was never shown).
     */
    public boolean isDone() {
        return state == VisibilityState.INACTIVE;
    }

    public void update(float delta) {
        elapsed += delta;
        if (state == VisibilityState.APPEARING) {
            // A full fade takes FADE_TIME seconds: at 60 frames per second fade rises by about
            // 0.033 a frame and reaches 1 after 30 frames.
            fade += delta / FADE_TIME;
            if (fade >= 1f) setState(VisibilityState.ACTIVE);
        } else if (state == VisibilityState.DISAPPEARING) {
            fade -= delta / FADE_TIME;
            // Reaching INACTIVE makes isDone true, so the overlay layers drop the marker in that
            // same update.
            if (fade <= 0f) setState(VisibilityState.INACTIVE);
        }
    }

    public void draw(Batch batch, float delta) {
        if (state == VisibilityState.INACTIVE) return;

        ring.setSize(size, size);
        ring.setOriginCenter();
        ring.setCenter(x, y);
        // The scale swings between 0.9 and 1.1 of the set size, with a period of about 1.57
        // seconds (two pi divided by PULSE_SPEED).
        ring.setScale(1f + PULSE_SCALE * (float) Math.sin(elapsed * PULSE_SPEED));
        // Clamping keeps the alpha in 0..1 whatever fade holds; the result is the base alpha times
        // the fade, so alpha 0.8 at half fade gives 0.4.
        ring.setColor(0f, 1f, 0f, alpha * Math.max(0f, Math.min(1f, fade)));
        ring.draw(batch);
    }
}
