package app.level;

import app.endgame.GameScreen;
import app.game.GameState;

/**
 * Per-attempt counters for one GameScreen; every counter starts at zero.
 */
public class LevelSession {
    public int lightsReached;
    public int elapsedMillis;
    public boolean hasCollided;
    public int hits;
    public int deaths;
    public int stabilizerUses;
    app.game.GameScreen game;
    GameScreen session;

    public LevelSession(app.game.GameScreen game, GameScreen session) {
        this.lightsReached = 0;
        this.elapsedMillis = 0;
        this.hasCollided = false;
        this.hits = 0;
        this.deaths = 0;
        this.stabilizerUses = 0;
        this.game = game;
        this.session = session;
    }

    /**
     * Time is added only while the screen state is PLAYING; deltas passed at any other time are
     * dropped.
     */
    public void addPlayingTime(int delta) {
        if (this.session.state == GameState.PLAYING) {
            this.elapsedMillis += delta;
        }

    }

    /** An emergency stabilizer use. */
    public void shake() {
        ++this.stabilizerUses;
    }

    public void incrementDeaths() {
        ++this.deaths;
    }

    public void incrementLightsReached() {
        ++this.lightsReached;
    }

    /** A laser hit on the ship. */
    public void onHit() {
        ++this.hits;
    }

    /** The first scrape of the ship against a wall. */
    public void onCollision() {
        this.hasCollided = true;
    }
}
