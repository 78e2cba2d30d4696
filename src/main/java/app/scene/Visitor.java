/*
 * A map renderer that also accepts Grid layers through visit.
 */
package app.scene;

import com.badlogic.gdx.maps.MapRenderer;

public interface Visitor extends MapRenderer{
    public void visit(Grid grid);
}
