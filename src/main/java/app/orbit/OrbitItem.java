/*
 * Wraps one sprite that update turns by spin times the frame time and that draw paints where
 * setPosition last centred it.
 */
package app.orbit;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * One item circling the player's ship: a sprite centred on the position the orbit ring gives it,
 * turning slowly about itself.
 */
public class OrbitItem {

    final Sprite sprite;
    float spin;

    public OrbitItem(TextureRegion region, float spin) {
        this.sprite = new Sprite(region);
        // Rotation turns about the origin, so centring it makes the sprite spin in place rather
        // than around its corner.
        this.sprite.setOriginCenter();
        this.spin = spin;
    }

    public void setPosition(float x, float y) {
        sprite.setCenter(x, y);
    }

    public void update(float delta) {
        // spin is in degrees per second: spin 90 with delta 0.5 turns the sprite 45 degrees.
        sprite.rotate(spin * delta);
    }

    public void draw(Batch batch, float delta) {
        sprite.draw(batch);
    }
}
