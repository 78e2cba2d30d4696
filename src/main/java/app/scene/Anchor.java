package app.scene;

import texture.TextureRegion;
import node.ConfigNode;

public class Anchor extends ConfigNode {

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
}
