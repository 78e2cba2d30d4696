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
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    /** Per-step logic of subclasses; called from act. */
    public void update(float delta) {}

    @Override
    public void act(float delta) {
        super.act(delta);
        update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        render(batch, parentAlpha);
    }

    /** Draws the region at the actor's bounds, origin, scale and rotation. */
    public void render(Batch batch, float parentAlpha) {
        if (region == null) return;
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
        batch.setColor(1, 1, 1, 1);
    }

    public void setPositionAt(float x, float y, int align) { setPosition(x, y, align); }

    public float getDrawX() { return getX(); }

    public float getDrawY() { return getY(); }

    public float getPixelX(int align) { return getX(align); }

    public float getPixelY(int align) { return getY(align); }

    public float getAnchorX(int align) { return getX(align); }

    public float getAnchorY(int align) { return getY(align); }

    public float getWorldX(int align) { return getX(align); }

    public float getWorldY(int align) { return getY(align); }

    public float getBaseWidth() { return getWidth(); }

    public float getBaseHeight() { return getHeight(); }

    /** Rotation in degrees. */
    public float getAngle() { return getRotation(); }

    public float getLength() { return getWidth(); }

    public void deactivate() { remove(); }
}
