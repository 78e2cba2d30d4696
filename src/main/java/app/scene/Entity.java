package app.scene;

import texture.TextureRegion;
import node.EntityList;
import node.PropertyMap;

public interface Entity {
    /**
     * NONE and ALPHA are the only blend modes an entity can take.
     */
    public enum Blend {NONE, ALPHA};

    public float getWidth();
    public int getIndex();

    public void setWidth(float width);
    public void setHeight(float height);

    public EntityList getLayer();

    public void setIndex(int index);

    public PropertyMap getStack();

    public float getHeight();

    TextureRegion getMaterial();
}
