package app.level;

import app.game.GameScreen;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;

import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.TextureMapObject;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ShortArray;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds a chain body and edge sprites for every PolylineMapObject in the "PhysicsLayer" layer.
 * TextureMapObject entries are skipped.
 */
public class ChainBuilder {

    public TextureRegion region;

    public ChainBuilder(TextureRegion region) {
        this.region = region;
    }

    public ArrayList<ChainEdges> build(TiledMap map, GameScreen context) {
        MapObjects chains = map.getLayers().get("PhysicsLayer").getObjects();
        ArrayList<ChainEdges> chainEdges = new ArrayList<>();
        for (MapObject entry : chains) {
            if (entry instanceof TextureMapObject) {
                // Skipped
            }
            else if (entry instanceof PolylineMapObject) {
                PolylineMapObject polyline = (PolylineMapObject) entry;
                float friction = 0;
                float restitution = 0;
                float[] coordinates = polyline.getPolyline().getTransformedVertices();

                // If a closed polygon was created, remove the last pair of coordinates to avoid having
                // the edge remained doubled
                if (coordinates[0] == coordinates[coordinates.length - 2] && coordinates[1] == coordinates[coordinates.length - 1])
                    coordinates = Arrays.copyOfRange(coordinates, 0, coordinates.length - 2);

                // Ear-clipping polygon triangulation
                EarClippingTriangulator triangulator = new EarClippingTriangulator();
                ShortArray triangulation = triangulator.computeTriangles(coordinates);

                // Construct the shape body
                PolygonRegion chain = new PolygonRegion(region, coordinates, triangulation.toArray());

                // Create polygon vertexList for point in triangle test
                Array<Vector2> path = new Array<>();
                for (int idx = 0; idx < coordinates.length; idx += 2)
                    path.add(new Vector2(coordinates[idx], coordinates[idx + 1]));

                // Determine edges properly with desired look
                ArrayList<Sprite> edges = new ArrayList<>();
                for (int idx = 0; idx < coordinates.length; idx += 2) {
                    Vector2 start = new Vector2(coordinates[idx], coordinates[idx + 1]);
                    // The modulo wraps the last vertex back to the first, so the closing side also
                    // gets a sprite. With 6 floats, idx 4 pairs with indices 0 and 1.
                    Vector2 end = new Vector2(coordinates[(idx + 2) % coordinates.length], coordinates[(idx + 3) % coordinates.length]);
                    Vector2 mid = new Vector2((start.x + end.x) / 2, (start.y + end.y) / 2);

                    // Determine edges desired texture
                    TextureRegion edgeTexture = context.textureManager.getRegion("images_game.pack", "PolyEdge");

                    Sprite edge = new Sprite(edgeTexture);
                    // Stretches the texture to the side's length: a side 100 long with a 50 px
                    // region gives a scale of 2.
                    edge.setScale(Vector2.dst(start.x, start.y, end.x, end.y) / (float) edgeTexture.getRegionWidth(), 1);
                    edge.setCenter(mid.x, mid.y);

                    // Converts radians to degrees. rotate is relative, so the sprite's current
                    // rotation is subtracted first.
                    float rotation = 57.2957795f * MathUtils.atan2(end.y - start.y, end.x - start.x);
                    edge.rotate(rotation - edge.getRotation());

                    // Adjust texture offset properly
                    Vector2 probe = new Vector2(mid.x, mid.y);
                    // The offset starts along the side at half the texture height minus 1, then
                    // turns 90 degrees to point across the side.
                    Vector2 offset = new Vector2((float) edgeTexture.getRegionHeight() / 2f - 1f, 0.0f);
                    offset.rotate(rotation);
                    offset.rotate90(1);
                    probe.x += offset.x;
                    probe.y += offset.y;

                    // The probe point decides the direction. Both branches shift the sprite toward
                    // the polygon's inside.
                    if (Intersector.isPointInPolygon(path, probe))
                        edge.translate(offset.x, offset.y);
                    else
                        edge.translate(-offset.x, -offset.y); // Offset towards the other side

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
