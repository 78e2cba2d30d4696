/*
 * Stores an atlas name, a region name and a spin; createItem turns them into a new OrbitItem by
 * looking the region up in the screen's texture manager.
 */
package app.orbit;

import app.endgame.GameScreen;

/**
 * Describes a kind of orbiting item (its image in a texture pack and how fast it turns about
 * itself) and makes the item for a play screen.
 */
public class OrbitItemPrototype {

    public final String atlasName;
    public final String regionName;
    public final float spin;

    public OrbitItemPrototype(String atlasName, String regionName, float spin) {
        this.atlasName = atlasName;
        this.regionName = regionName;
        this.spin = spin;
    }

    public OrbitItem createItem(GameScreen screen) {
        // Each call makes a new sprite, so items from the same prototype turn and move
        // independently.
        return new OrbitItem(screen.game.textureManager.getRegion(atlasName, regionName), spin);
    }
}
