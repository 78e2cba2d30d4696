/*
 * Parses the body definition JSON once into a map from name to entry. load then turns a named
 * entry into Box2D fixtures on the given body: every polygon and circle is shifted by the origin,
 * multiplied by scale and attached with the caller's fixture settings. Coordinates stay in the
 * file's 0..1 units until scale multiplies them.
 */
package app.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

/**
 * Loads body shapes from a body definition file (data/textures/BodyDefinitions.json):
 * {"rigidBodies":[{"name":..., "origin":{"x","y"}, "polygons":[[{"x","y"},...],...],
 * "circles":[{"cx","cy","r"},...]}]}. Coordinates are relative to the shape's width (x 0..1),
 * origin is the point placed at the body position (normally the image centre); polygons are
 * convex with 3 to 8 vertices.
 */
public class BodyLoader {
    private final HashMap<String, JsonValue> shapes = new HashMap<>();

    public BodyLoader(FileHandle json) {
        JsonValue root = new JsonReader().parse(json);
        for (JsonValue body = root.get("rigidBodies").child; body != null; body = body.next) {
            // When a name repeats, the last entry in the file wins.
            shapes.put(body.getString("name"), body);
        }
    }

    /** Attaches the named shape's fixtures to the body, scaled to the given width. */
    public void load(Body body, String name, FixtureDef fixtureDef, float scale) {
        JsonValue shape = shapes.get(name);
        // A missing name throws rather than leaving the body without fixtures.
        if (shape == null) throw new RuntimeException("Body shape not found: " + name);
        JsonValue origin = shape.get("origin");
        // A shape without an origin uses (0, 0), so its coordinates are taken as they stand.
        float ox = origin == null ? 0 : origin.getFloat("x", 0);
        float oy = origin == null ? 0 : origin.getFloat("y", 0);
        JsonValue polygons = shape.get("polygons");
        if (polygons != null) {
            for (JsonValue polygon = polygons.child; polygon != null; polygon = polygon.next) {
                Vector2[] vertices = new Vector2[polygon.size];
                int i = 0;
                for (JsonValue v = polygon.child; v != null; v = v.next) {
                    // With origin (0.5, 0.5) and scale 2, the vertex (1, 0.5) becomes (1, 0).
                    vertices[i++] = new Vector2((v.getFloat("x") - ox) * scale, (v.getFloat("y") - oy) * scale);
                }
                PolygonShape polygonShape = new PolygonShape();
                polygonShape.set(vertices);
                // The same fixtureDef is reused for every part with only its shape swapped, so its
                // other settings apply to all fixtures.
                fixtureDef.shape = polygonShape;
                body.createFixture(fixtureDef);
                // Box2D copies the shape into the fixture, so the shape can be freed right after
                // createFixture.
                polygonShape.dispose();
            }
        }
        JsonValue circles = shape.get("circles");
        if (circles != null) {
            for (JsonValue c = circles.child; c != null; c = c.next) {
                CircleShape circleShape = new CircleShape();
                circleShape.setPosition(new Vector2((c.getFloat("cx") - ox) * scale, (c.getFloat("cy") - oy) * scale));
                // The radius is scaled but not shifted; only the centre is offset by the origin.
                circleShape.setRadius(c.getFloat("r") * scale);
                fixtureDef.shape = circleShape;
                body.createFixture(fixtureDef);
                circleShape.dispose();
            }
        }
    }
}
