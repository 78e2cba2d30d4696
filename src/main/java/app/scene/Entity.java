/*
 * Contract for a placeable map item: an integer id, x and y offsets, its own map objects and
 * properties, and a texture region; Blend names NONE and ALPHA.
 */
package app.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;

public interface Entity {
    public enum Blend {NONE, ALPHA};

    public float getOffsetX();
    public int getId();

    public void setOffsetX(float offsetX);
    public void setOffsetY(float offsetY);

    public MapObjects getObjects();

    public void setId(int id);

    public MapProperties getProperties();

    public float getOffsetY();

    TextureRegion getTextureRegion();
}
