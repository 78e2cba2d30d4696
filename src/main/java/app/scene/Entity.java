package app.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;

public interface Entity {
    /**
     * NONE and ALPHA are the only blend modes an entity can take.
     */
    public enum Blend {NONE, ALPHA};

    public float getWidth();
    public int getIndex();

    public void setWidth(float width);
    public void setHeight(float height);

    public MapObjects getLayer();

    public void setIndex(int index);

    public MapProperties getStack();

    public float getHeight();

    TextureRegion getMaterial();
}
