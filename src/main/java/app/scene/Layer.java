/*
 * A named set of entities keyed by an integer z. Inserting at an existing z replaces that entity.
 * getEntity gives null for an absent key, and iteration follows the IntMap's own order, which need
 * not be sorted by z.
 */
package app.scene;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.maps.MapProperties;

import java.util.Iterator;

public class Layer implements Iterable<Entity>{

    private String name;

    private IntMap<Entity> entities = new IntMap<>();
    private MapProperties bounds = new MapProperties();

    public MapProperties getBounds() {
        return bounds;
    }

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
