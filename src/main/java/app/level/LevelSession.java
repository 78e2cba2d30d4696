package app.level;

import app.endgame.GameScreen;
import app.game.GameState;

/**
 * Per-attempt counters for one GameScreen; every counter starts at zero.
 */
public class LevelSession {
    public int moveCount;
    public int playingTime;
    public boolean completed;
    public int bounceCount;
    public int failCount;
    public int resetCount;
    /** Ship deaths, emergency stabilizer uses and spotlights reached, read by the objectives. */
    public int deaths;
    public int stabilizerUses;
    public int lightsReached;
    /** Laser hits taken by the ship. */
    public int hits;
    /** Set by the first scrape of the ship against a wall. */
    public boolean hasCollided;
    app.game.GameScreen game;
    GameScreen screen;

    public LevelSession(app.game.GameScreen game, GameScreen screen) {
        this.moveCount = 0;
        this.playingTime = 0;
        this.completed = false;
        this.bounceCount = 0;
        this.failCount = 0;
        this.resetCount = 0;
        this.game = game;
        this.screen = screen;
    }

    /**
     * Time is added only while the screen state is PLAYING; deltas passed at any other time are
     * dropped.
     */
    public void addPlayingTime(int delta) {
        if (this.screen.state == GameState.PLAYING) {
            this.playingTime += delta;
        }

    }

    public void incrementResetCount() {
        ++this.resetCount;
    }

    public void incrementFailCount() {
        ++this.failCount;
    }

    public void incrementMoveCount() {
        ++this.moveCount;
    }

    public void incrementBounceCount() {
        ++this.bounceCount;
    }

    public void markCompleted() {
        this.completed = true;
    }

    public void incrementDeaths() {
        ++this.deaths;
    }

    /** An emergency stabilizer use. */
    public void incrementStabilizerUses() {
        ++this.stabilizerUses;
    }

    public void incrementLightsReached() {
        ++this.lightsReached;
    }

    /** A laser hit on the ship. */
    public void onHit() {
        ++this.hits;
    }

    /**
     * The ship scraped a wall: counted as a bounce, and the camera shakes. hasCollided stays set
     * while the shake runs (the play screen calls this only while it is clear); the camera clears
     * it when the shake ends, so a lasting scrape keeps shaking it.
     */
    public void onCollision() {
        this.hasCollided = true;
        ++this.bounceCount;
        if (this.screen.cameraController != null) {
            this.screen.cameraController.shake();
        }
    }
}
