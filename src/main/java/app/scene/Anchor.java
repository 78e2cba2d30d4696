package app.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;

public class Anchor extends MapLayer {

    private TextureRegion owner;
    private float scale;
    private float opacity;

    /**
     * Pairs a texture region with a scale and opacity; there are no setters, so all three stay as
     * constructed.
     */
    public Anchor(TextureRegion owner, float scale, float opacity) {
        this.owner = owner;
        this.scale = scale;
        this.opacity = opacity;
    }

    public TextureRegion getOwner()
    {
        return owner;
    }
    public float getScale() {
        return scale;
    }
    public float getOpacity() {
        return opacity;
    }

    /** The layer's own opacity, which getOpacity() above hides. */
    public float getAlpha() {
        return super.getOpacity();
    }
}
