package app.level;

import app.game.GameScreen;

import g2d.ChainShapeBody;
import g2d.Sprite;
import g2d.TextureRegion;

import maps.Config;
import maps.ConfigEntry;
import maps.EntityList;

import math.EarClipper;
import math.GeometryUtil;
import math.MathUtil;
import math.Vec2;

import app.shape.BufferActor;
import app.shape.TransformActor;

import utils.ObjectList;
import utils.Triangulation;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds a chain body and edge sprites for every BufferActor in the "PhysicsLayer" layer.
 * TransformActor entries are skipped.
 */
public class ChainBuilder {

    public TextureRegion world;

    public ChainBuilder(TextureRegion world) {
        this.world = world;
    }

    public ArrayList<ChainEdges> buildChains(Config config, GameScreen context) {
        EntityList chains = config.getLayers().get("PhysicsLayer").getObjects();
        ArrayList<ChainEdges> chainEdges = new ArrayList<>();
        for (ConfigEntry entry : chains) {
            if (entry instanceof TransformActor) {
                // Skipped
            }
            else if (entry instanceof BufferActor) {
                BufferActor ac = (BufferActor) entry;
                float friction = ac.getBuffer().getFriction();
                float restitution = ac.getBuffer().getRestitution();
                float[] coordinates = ac.getBuffer().getCoordinates();

                // If a closed polygon was created, remove the last pair of coordinates to avoid having
                // the edge remained doubled
                if (coordinates[0] == coordinates[coordinates.length - 2] && coordinates[1] == coordinates[coordinates.length - 1])
                    coordinates = Arrays.copyOfRange(coordinates, 0, coordinates.length - 2);

                // Ear-clipping polygon triangulation
                EarClipper triangulator = new EarClipper();
                Triangulation triangulation = triangulator.triangulate(coordinates);

                // Construct the shape body
                ChainShapeBody chain = new ChainShapeBody(world, coordinates, triangulation.toArray());

                // Create polygon vertexList for point in triangle test
                ObjectList<Vec2> path = new ObjectList<>();
                for (int idx = 0; idx < coordinates.length; idx += 2)
                    path.add(new Vec2(coordinates[idx], coordinates[idx + 1]));

                // Determine edges properly with desired look
                ArrayList<Sprite> edges = new ArrayList<>();
                for (int idx = 0; idx < coordinates.length; idx += 2) {
                    Vec2 start = new Vec2(coordinates[idx], coordinates[idx + 1]);
                    // The modulo wraps the last vertex back to the first, so the closing side also
                    // gets a sprite. With 6 floats, idx 4 pairs with indices 0 and 1.
                    Vec2 end = new Vec2(coordinates[(idx + 2) % coordinates.length], coordinates[(idx + 3) % coordinates.length]);
                    Vec2 mid = new Vec2((start.x + end.x) / 2, (start.y + end.y) / 2);

                    // Determine edges desired texture
                    TextureRegion edgeTexture = context.textInput.getRegion("images_game.pack", "PolyEdge");

                    Sprite edge = new Sprite(edgeTexture);
                    // Stretches the texture to the side's length: a side 100 long with a 50 px
                    // region gives a scale of 2.
                    edge.setScale(Vec2.distance(start.x, start.y, end.x, end.y) / (float) edgeTexture.getRegionWidth(), 1);
                    edge.setCenter(mid.x, mid.y);

                    // Converts radians to degrees. rotate is relative, so the sprite's current
                    // rotation is subtracted first.
                    float rotation = 57.2957795f * MathUtil.atan2(end.y - start.y, end.x - start.x);
                    edge.rotate(rotation - edge.getRotation());

                    // Adjust texture offset properly
                    Vec2 to = new Vec2((float) mid.x, (float) mid.y);
                    // The offset starts along the side at half the texture height minus 1, then
                    // turns 90 degrees to point across the side.
                    Vec2 v = new Vec2((float) edgeTexture.getRegionHeight() / 2f - 1f, 0.0f);
                    v.rotate(rotation);
                    v.rotate90(1);
                    to.x += v.x;
                    to.y += v.y;

                    // The probe point decides the direction. Both branches shift the sprite toward
                    // the polygon's inside.
                    if (GeometryUtil.isPointInPolygon(path, to))
                        edge.translate(v.x, v.y);
                    else
                        edge.translate(-v.x, -v.y); // Offset towards the other side

                    // Add the edge to the collection
                    edges.add(edge);
                }

                // Add the edge to a bigger collection of edges
                chainEdges.add(new ChainEdges(chain, friction, restitution, edges));
            }
        }
        return chainEdges;
    }
}
