package app.level;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.ArrayList;

/**
 * Holds the filled polygon region of one chain, its physics friction and restitution, and the edge
 * sprites drawn along its outline.
 */
public class ChainEdges {
    public PolygonRegion shape;
    public float friction;
    public float restitution;
    public ArrayList<Sprite> edges;

    public ChainEdges(PolygonRegion shape, float friction, float restitution, ArrayList<Sprite> edges) {
        this.shape = shape;
        this.friction = friction;
        this.restitution = restitution;
        this.edges = edges;
    }
}
