package app.level;

import g2d.ChainShapeBody;
import g2d.Sprite;

import java.util.ArrayList;

/**
 * One polygon's physics shape with its surface values and its edge sprites, one per side in vertex
 * order.
 */
public class ChainEdges {
    public ChainShapeBody shape;
    public float friction;
    public float restitution;
    public ArrayList<Sprite> edges;

    public ChainEdges(ChainShapeBody shape, float friction, float restitution, ArrayList<Sprite> edges) {
        this.shape = shape;
        this.friction = friction;
        this.restitution = restitution;
        this.edges = edges;
    }
}
