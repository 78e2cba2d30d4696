/*
 * An ordered list of layers in which a later-added layer sits on top. Iteration runs in insertion
 * order, from bottom to top.
 */
package app.scene;

import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public class LayerStack implements Iterable<Layer>{

    private Array<Layer> layers = new Array<>();

    public LayerStack() {}

    public void addLayer(Layer layer)
    {
        layers.add(layer);
    }

    // Searches from the topmost layer down
    public Entity findEntity(int index)
    {
        Entity entity;

        // The first match from the top wins, so an upper layer shadows a lower one holding the
        // same key; if no layer has it, the result is null.
        for (int i = layers.size - 1; i >= 0; i--)
            if ((entity = layers.get(i).getEntity(index)) != null)
                return entity;

        return null;
    }

    @Override
    public Iterator<Layer> iterator() {
        return layers.iterator();
    }
}
