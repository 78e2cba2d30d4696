/*
 * Actor that shows a tile entity's texture with optional flips. The constructor copies the
 * entity's region into a new TextureRegion, flips the copy, and sets it as the texture, so the
 * entity's own region stays unflipped.
 */
package app.screen;

import app.scene.Entity;

import app.shape.TransformActor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;


public class GameScreen extends TransformActor {

    private boolean flipHorizontally;
    private boolean flipVertically;
    private Entity tile;

    public GameScreen(Entity tile, boolean flipHorizontally, boolean flipVertically) {
        this.flipHorizontally = flipHorizontally;
        this.flipVertically = flipVertically;
        this.tile = tile;

        // Copy of the entity's region, flipped as requested
        TextureRegion tex = new TextureRegion(tile.getTextureRegion());
        tex.flip(flipHorizontally, flipVertically);

        setTexture(tex);
    }

}
