/*
 * Holds an array of orbit item prototypes, empty by default, and hands it out through
 * getPrototypes.
 */
package app.sound;

import app.game.GameScreen;
import app.orbit.OrbitItemPrototype;

/**
 * Holds the prototypes of the items that orbit the ship (app.endgame.OrbitRing makes one item per
 * non-null prototype).
 */
public class AudioManager {

    GameScreen game;
    OrbitItemPrototype[] prototypes = new OrbitItemPrototype[0];

    public AudioManager(GameScreen game) {
        this.game = game;
    }

    public OrbitItemPrototype[] getPrototypes() {
        // The internal array itself is returned, not a copy, so callers see and change the same
        // prototypes.
        return prototypes;
    }
}
