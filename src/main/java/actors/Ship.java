/*
 * A scene2d actor that draws an optional texture region and adds a per-step hook. act runs the
 * stage's actions first and then update. draw paints only when a region is set.
 */
package actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Shared base of the world's actors: a scene2d Actor that draws its region (if any) with origin,
 * scale and rotation, and runs the update hook from act.
 */
public class Ship extends Actor {
    protected TextureRegion region;

    public Ship() {}

    public Ship(TextureRegion region) {
        this.region = region;
        // The actor takes the region's pixel size, so a 64x32 region gives a 64x32 actor.
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    /** Per-step logic of subclasses; called from act. */
    public void update(float delta) {}

    @Override
    public void act(float delta) {
        // Actions run before update, so subclass logic sees any positions they changed this step.
        super.act(delta);
        update(delta);
    }

    /** Draws the region at the actor's bounds, origin, scale and rotation. */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (region == null) return;
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
        // Resets the batch tint so later draws are not coloured or faded by this actor.
        batch.setColor(1, 1, 1, 1);
    }
}
