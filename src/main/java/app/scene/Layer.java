package app.scene;

import util.SparseList;
import node.PropertyMap;

import java.util.Iterator;

public class Layer implements Iterable<Entity>{

    private String name;

    private SparseList<Entity> entities = new SparseList<>();
    private PropertyMap bounds = new PropertyMap();

    public PropertyMap getBounds() {
        return bounds;
    }

    /**
     * The index is the same key insertEntity stores under as z, not the order of insertion.
     */
    public Entity getEntity(int index) {
        return entities.get(index);
    }

    public void insertEntity(int z, Entity entity)
    {
        entities.put(z, entity);
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Iterator<Entity> iterator() {
        return entities.values().iterator();
    }
}
