/*
 * A map layer that also carries a texture region, with its own scale and opacity fixed at
 * construction.
 */
package app.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;

public class Anchor extends MapLayer {

    private TextureRegion textureRegion;
    private float scale;
    private float opacity;

    public Anchor(TextureRegion textureRegion, float scale, float opacity) {
        this.textureRegion = textureRegion;
        this.scale = scale;
        this.opacity = opacity;
    }

    public TextureRegion getTextureRegion()
    {
        return textureRegion;
    }
    public float getScale() {
        return scale;
    }
    /**
     * Overrides MapLayer's getOpacity, so any caller using the layer type gets the constructor
     * value.
     */
    public float getOpacity() {
        return opacity;
    }

    /** The layer's own opacity, which getOpacity() above hides. */
    public float getAlpha() {
        return super.getOpacity();
    }
}
