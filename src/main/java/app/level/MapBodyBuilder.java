/*
 * Turns the object layers of a Tiled map into game objects. The PhysicsLayer becomes static Box2D
 * walls, the Checkpoints layer becomes Checkpoint entries of a CheckpointManager, the Lights layer
 * becomes box2dLight point, cone or self-turning cone lights, and the optional SpecialRegions
 * layer becomes WaterArea regions. Each build method first stores its pixelsPerMeter argument in
 * the shared static field, and the shape helpers divide by it to turn map pixels into physics
 * meters. The Checkpoints, Lights and PhysicsLayer layers must exist, because their objects are
 * read without a null check. Map properties are read as strings and parsed where they are used.
 */
package app.level;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;

import app.endgame.GameScreen;
import app.motion.Spinner;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.PolygonMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.objects.TextureMapObject;
import com.badlogic.gdx.maps.objects.CircleMapObject;

import com.badlogic.gdx.scenes.scene2d.Stage;

import box2dLight.RayHandler;
import box2dLight.ConeLight;
import box2dLight.PointLight;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.utils.Array;

import game.entity.WaterArea;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;

import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.physics.box2d.Filter;

import java.util.Iterator;
import java.util.Random;

public class MapBodyBuilder {
    /**
     * Pixels per physics meter for the shape helpers. Every build method overwrites it, so a
     * helper called on its own uses the scale of the last build call, or 32 before any.
     */
    private static float pixelsPerMeter = 32.0F;

    public MapBodyBuilder() {
    }

    /**
     * Only EllipseMapObject entries give a position. Any other shape is logged and placed at (0,0) with
     * radius 0. Bounds x,y is the corner, so adding the radius gives the center: diameter 40 at
     * (100,60) gives center (120,80). Arrow icons are created only after every checkpoint is
     * added.
     */
    public static void buildCheckpoints(app.game.GameScreen context, GameScreen screen, TiledMap map, float pixelsPerMeter, RayHandler rayHandler, CheckpointManager checkpointManager) {
        MapBodyBuilder.pixelsPerMeter = pixelsPerMeter;
        MapObjects checkpoints = map.getLayers().get("Checkpoints").getObjects();
        Iterator iterator = checkpoints.iterator();

        while(iterator.hasNext()) {
            MapObject data = (MapObject)iterator.next();
            // Texture objects in the layer are not checkpoints and are skipped.
            if (!(data instanceof TextureMapObject)) {
                float radius = 0.0F;
                float x = 0.0F;
                float y = 0.0F;
                if (data instanceof EllipseMapObject) {
                    Ellipse ellipse = ((EllipseMapObject)data).getEllipse();
                    radius = ellipse.width / 2.0F;
                    x = ellipse.x + radius;
                    y = ellipse.y + radius;
                } else {
                    Gdx.app.error("ExampleStudioError", "MapBodyBuilder.BuildCheckpoints() methoduna Ellipse olmayan bir shape geldi");
                }

                // A missing CheckpointLevel is logged and leaves level 0; a present one must be an
                // integer string.
                int checkpointLevel = 0;
                if (data.getProperties().containsKey("CheckpointLevel")) {
                    checkpointLevel = Integer.parseInt((String)data.getProperties().get("CheckpointLevel"));
                } else {
                    Gdx.app.error("ExampleStudioError", "Checkpoint'in CheckpointLevel'i yok");
                }

                // Only the string "1" marks the final checkpoint; any other value, or a missing
                // key, which is also logged, leaves it false.
                boolean isFinalCheckpoint = false;
                if (data.getProperties().containsKey("IsTheFinalCheckpoint")) {
                    isFinalCheckpoint = ((String)data.getProperties().get("IsTheFinalCheckpoint")).equalsIgnoreCase("1");
                } else {
                    Gdx.app.error("ExampleStudioError", "Checkpoint'in IsTheFinalCheckpoint'i yok");
                }

                // IsInvisible is optional and is not logged when missing.
                boolean isInvisible = false;
                if (data.getProperties().containsKey("IsInvisible")) {
                    isInvisible = ((String)data.getProperties().get("IsInvisible")).equalsIgnoreCase("1");
                }

                // Position and radius go to the checkpoint in map pixels, without dividing by
                // pixelsPerMeter.
                checkpointManager.addCheckpoint(new Checkpoint(context, x, y, radius, isFinalCheckpoint, checkpointLevel, rayHandler, isInvisible));
            }
        }

        // Runs after the loop, so the arrow icons are made with the full set of checkpoints in
        // place.
        checkpointManager.createArrowIcons();
    }

    /**
     * Builds a 20-ray cone light. box2dLight takes the direction and cone angle in degrees, and an
     * Xray light passes through bodies without casting shadows.
     */
    public static ConeLight createConeLight(RayHandler rayHandler, Color color, float lightRadius, float x, float y, boolean isXRay, boolean isStatic, float lightDirection, float coneAngle) {
        ConeLight light = new ConeLight(rayHandler, 20, color, lightRadius, x, y, lightDirection, coneAngle);
        light.setXray(isXRay);
        light.setStaticLight(isStatic);
        return light;
    }

    /**
     * TextureMapObject entries are skipped. Static and Xray each default to true, and a Distance
     * property overrides the radius taken from the shape.
     */
    public static void buildLights(TiledMap map, float pixelsPerMeter, RayHandler rayHandler, Random rand, GameScreen screen, app.game.GameScreen context) {
        MapBodyBuilder.pixelsPerMeter = pixelsPerMeter;
        MapObjects lights = map.getLayers().get("Lights").getObjects();
        Iterator iterator = lights.iterator();

        while(iterator.hasNext()) {
            MapObject data = (MapObject)iterator.next();
            if (!(data instanceof TextureMapObject)) {
                // A Box2D shape is built only for circles, and it is released once the light
                // exists.
                Shape shape = null;
                float radius = 0.0F;
                float x = 0.0F;
                float y = 0.0F;
                if (data instanceof CircleMapObject) {
                    CircleMapObject circle = (CircleMapObject)data;
                    Circle circleData = circle.getCircle();
                    shape = createCircleShape(circle);
                    // Lights are placed in pixels, and a circle's x and y are its centre.
                    radius = circleData.radius;
                    x = circleData.x;
                    y = circleData.y;
                } else if (data instanceof EllipseMapObject) {
                    Ellipse ellipse = ((EllipseMapObject)data).getEllipse();
                    radius = ellipse.width / 2.0F;
                    x = ellipse.x + radius;
                    y = ellipse.y + radius;
                } else {
                    Gdx.app.error("ExampleStudioError", "MapBodyBuilder.BuildLights() methoduna Circle olmayan bir shape geldi");
                }

                Color color;
                MapProperties properties = data.getProperties();
                if (properties.containsKey("Distance")) {
                    radius = Float.parseFloat((String)properties.get("Distance"));
                }

                if (properties.containsKey("Color")) {
                    String colorValue = (String)properties.get("Color");
                    // The text after the underscore must be an integer. Preset_1 gives a dim grey
                    // at alpha 0.7, and any other number gives opaque white.
                    if (colorValue.startsWith("Preset_")) {
                        int preset = Integer.parseInt(colorValue.split("_")[1]);
                        switch(preset) {
                            case 1:
                                color = new Color(0.2F, 0.2F, 0.2F, 0.7F);
                                break;
                            default:
                                color = new Color(1.0F, 1.0F, 1.0F, 1.0F);
                        }
                    } else {
                        // A "?" component is replaced by a random value.
                        String[] rgba = colorValue.split(",");
                        // Needs four comma-separated components. For example, "1,0.5,?,1" gives
                        // full red, half green, a random blue and full alpha.
                        float r = rgba[0].equalsIgnoreCase("?") ? rand.nextFloat() : Float.parseFloat(rgba[0]);
                        float g = rgba[1].equalsIgnoreCase("?") ? rand.nextFloat() : Float.parseFloat(rgba[1]);
                        float b = rgba[2].equalsIgnoreCase("?") ? rand.nextFloat() : Float.parseFloat(rgba[2]);
                        float alpha = rgba[3].equalsIgnoreCase("?") ? rand.nextFloat() : Float.parseFloat(rgba[3]);
                        color = new Color(r, g, b, alpha);
                    }
                } else {
                    // With no Color property the light is opaque white.
                    color = new Color(1.0F, 1.0F, 1.0F, 1.0F);
                }

                boolean isStatic;
                // Only "1" makes the light static, any other value makes it dynamic, and an absent
                // key keeps it static.
                if (properties.containsKey("Static")) {
                    isStatic = ((String)properties.get("Static")).equalsIgnoreCase("1");
                } else {
                    isStatic = true;
                }

                boolean isXRay = true;
                if (properties.containsKey("Xray")) {
                    isXRay = ((String)properties.get("Xray")).equalsIgnoreCase("1");
                }

                Spinner light;
                if (properties.containsKey("ConeDetails")) {
                    // ConeDetails reads "direction;angle", for example "270;45", and both parts
                    // must parse as floats.
                    String[] values = ((String)properties.get("ConeDetails")).split(";");
                    float lightDirection = Float.parseFloat(values[0]);
                    float coneAngle = Float.parseFloat(values[1]);
                    if (properties.containsKey("AutoTween")) {
                        // The light is created before AutoTween is parsed, so a malformed
                        // AutoTween throws after the light already exists.
                        light = createAutoTweenLight(rayHandler, color, radius, x, y, isXRay, isStatic, lightDirection, coneAngle, context, screen);
                        // AutoTween holds five integers, "turnTime;swingTime;pauseTime;min;max" (times in ms,
                        // directions in degrees); only these lights are added to the level's lights.
                        values = ((String)properties.get("AutoTween")).split(";");
                        int turnTime = Integer.parseInt(values[0]);
                        int swingTime = Integer.parseInt(values[1]);
                        int pauseTime = Integer.parseInt(values[2]);
                        int minDirection = Integer.parseInt(values[3]);
                        int maxDirection = Integer.parseInt(values[4]);
                        light.animateSpin(turnTime, swingTime, pauseTime, minDirection, maxDirection);
                        screen.levelData.lights.add(light);
                    } else {
                        // This cone light is not stored here; box2dLight's light constructors
                        // register each light with the given RayHandler.
                        createConeLight(rayHandler, color, radius, x, y, isXRay, isStatic, lightDirection, coneAngle);
                    }
                } else {
                    // Without ConeDetails the light shines in all directions.
                    createLight(rayHandler, color, radius, x, y, isXRay, isStatic);
                }

                if (shape != null) {
                    shape.dispose();
                }
            }
        }

    }

    /**
     * Builds a 20-ray point light. Distance and position are in whatever units the caller passes;
     * buildLights passes map pixels.
     */
    public static PointLight createLight(RayHandler rayHandler, Color color, float lightRadius, float x, float y, boolean isXRay, boolean isStatic) {
        PointLight light = new PointLight(rayHandler, 20);
        light.setColor(color);
        light.setDistance(lightRadius);
        light.setPosition(x, y);
        light.setXray(isXRay);
        light.setStaticLight(isStatic);
        return light;
    }

    /**
     * Each supported entity becomes its own static body with density 1. Unsupported types and
     * TextureMapObject entries are skipped.
     */
    public static Array<Body> buildPhysicsBodies(TiledMap map, float pixelsPerMeter, World world) {
        MapBodyBuilder.pixelsPerMeter = pixelsPerMeter;
        MapObjects shapes = map.getLayers().get("PhysicsLayer").getObjects();
        Array<Body> bodies = new Array<>();
        Iterator iterator = shapes.iterator();

        while(iterator.hasNext()) {
            MapObject data = (MapObject)iterator.next();
            if (data instanceof TextureMapObject) {
                continue;
            }

            Shape shape;
            // The helpers put the map position into the shape's own coordinates, which is why the
            // body below stays at the origin.
            if (data instanceof RectangleMapObject) {
                shape = createBoxShape((RectangleMapObject)data);
            } else if (data instanceof PolygonMapObject) {
                shape = createPolygonShape((PolygonMapObject)data);
            } else if (data instanceof PolylineMapObject) {
                shape = createChainShape((PolylineMapObject)data);
            } else if (data instanceof CircleMapObject) {
                shape = createCircleShape((CircleMapObject)data);
            } else {
                continue;
            }

            BodyDef bodyDef = new BodyDef();
            bodyDef.type = BodyDef.BodyType.StaticBody;
            // A default BodyDef leaves the body at the world origin, so each shape's meter
            // coordinates are also its world position.
            Body body = world.createBody(bodyDef);
            body.createFixture(shape, 1.0F);
            // Group -1: the walls never collide with each other.
            setFilterBits(body, (short)-1);
            bodies.add(body);
            // Box2D copies the shape into the fixture, so the shape can be disposed straight after
            // createFixture.
            shape.dispose();
        }

        return bodies;
    }

    /**
     * The SpecialRegions layer is optional. Every entity in it must be a RectangleMapObject, or the
     * cast throws, and its id must be an integer. Each region is added to specialRegions whether or not it
     * has a fill.
     */
    public static void buildSpecialRegions(app.game.GameScreen context, TiledMap map, World physicsWorld, LevelState level, Stage stage, float pixelsPerMeter) {
        MapBodyBuilder.pixelsPerMeter = pixelsPerMeter;
        MapLayer layer = map.getLayers().get("SpecialRegions");
        if (layer != null) {
            MapObjects regions = layer.getObjects();
            Iterator iterator = regions.iterator();

            while(iterator.hasNext()) {
                MapObject data = (MapObject)iterator.next();
                // Every object must be a RectangleMapObject, since the cast is unconditional.
                RectangleMapObject rectangleObject = (RectangleMapObject)data;
                Rectangle rectangle = rectangleObject.getRectangle();
                WaterArea waterArea = new WaterArea(context, rectangle, data.getProperties().get("id", Integer.class), physicsWorld);
                MapProperties properties = data.getProperties();
                String fillColor;
                // Water is drawn only for regions with a Fill, using the stage's camera as an
                // OrthographicCamera.
                if (properties.containsKey("Fill")) {
                    fillColor = (String)properties.get("Fill");
                    waterArea.createWater((OrthographicCamera)stage.getCamera(), fillColor);
                    waterArea.reverse();
                    // A region with WaterRiseSpeed must also have WaterRiseHeight, and both must
                    // parse as floats.
                    if (properties.containsKey("WaterRiseSpeed")) {
                        float waterRiseSpeed = Float.parseFloat((String)properties.get("WaterRiseSpeed"));
                        float waterRiseHeight = Float.parseFloat((String)properties.get("WaterRiseHeight"));
                        waterArea.startRise(waterRiseSpeed, waterRiseHeight);
                    }
                }

                if (properties.containsKey("CheckpointActivityRange")) {
                    // Reuses the fillColor variable to hold the raw "start,finish" text, for
                    // example "2,4" for groups 2 through 4.
                    fillColor = (String)properties.get("CheckpointActivityRange");
                    String[] checkpoints = fillColor.split(",");
                    int startActiveGroup = Integer.parseInt(checkpoints[0]);
                    int finishActiveGroup = Integer.parseInt(checkpoints[1]);
                    waterArea.setCheckpointRange(startActiveGroup, finishActiveGroup);
                }

                if (properties.containsKey("DamagePerSecond")) {
                    // DamageType must be present whenever DamagePerSecond is, as an integer
                    // string.
                    float damagePerSecond = Float.parseFloat((String)properties.get("DamagePerSecond"));
                    int damageType = Integer.parseInt((String)properties.get("DamageType"));
                    waterArea.setDamage(damagePerSecond, damageType);
                }

                level.specialRegions.add(waterArea);
            }

        }
    }

    /**
     * Same setup as createConeLight, but builds a Spinner, which also holds the game and screen so
     * that animateSpin can later turn it.
     */
    public static Spinner createAutoTweenLight(RayHandler rayHandler, Color color, float lightRadius, float x, float y, boolean isXRay, boolean isStatic, float lightDirection, float coneAngle, app.game.GameScreen context, GameScreen screen) {
        Spinner light = new Spinner(rayHandler, 20, color, lightRadius, x, y, lightDirection, coneAngle, context, screen);
        light.setXray(isXRay);
        light.setStaticLight(isStatic);
        return light;
    }

    /**
     * Sets the same (negative) group index on every fixture of the body, so they never collide with each other.
     */
    public static void setFilterBits(Body body, short groupIndex) {
        Iterator iterator = body.getFixtureList().iterator();

        while(iterator.hasNext()) {
            Fixture fixture = (Fixture)iterator.next();
            // The filter is read, changed and written back, so only groupIndex changes while
            // category and mask bits stay as they were.
            Filter filter = fixture.getFilterData();
            filter.groupIndex = groupIndex;
            fixture.setFilterData(filter);
        }

    }

    /**
     * Converts the circle's center and radius to meters. For example, radius 16 at (96,64) with 32
     * pixels per meter gives radius 0.5 at local offset (3,2).
     */
    public static CircleShape createCircleShape(CircleMapObject circleObject) {
        Circle circle = circleObject.getCircle();
        CircleShape shape = new CircleShape();

        shape.setRadius(circle.radius / pixelsPerMeter);
        shape.setPosition(new Vector2(circle.x / pixelsPerMeter, circle.y / pixelsPerMeter));
        return shape;
    }

    private static PolygonShape createPolygonShape(PolygonMapObject polygonObject) {
        PolygonShape shape = new PolygonShape();
        // Transformed vertices already include the object's position, rotation and scale, so
        // dividing every coordinate by the scale gives world meters.
        float[] coordinates = polygonObject.getPolygon().getTransformedVertices();
        float[] newVertices = new float[coordinates.length];

        for(int i = 0; i < coordinates.length; ++i) {
            newVertices[i] = coordinates[i] / pixelsPerMeter;
        }

        shape.set(newVertices);
        return shape;
    }

    private static ChainShape createChainShape(PolylineMapObject polylineObject) {
        // Pairs the flat x,y list into points. For example, (0,0),(64,32) at 32 pixels per meter
        // gives (0,0),(2,1); createChain leaves the chain open, not closed into a loop.
        float[] coordinates = polylineObject.getPolyline().getTransformedVertices();
        Vector2[] newVertices = new Vector2[coordinates.length / 2];

        for(int i = 0; i < coordinates.length / 2; ++i) {
            Vector2 vertex = new Vector2();
            newVertices[i] = vertex;
            newVertices[i].x = coordinates[i * 2] / pixelsPerMeter;
            newVertices[i].y = coordinates[i * 2 + 1] / pixelsPerMeter;
        }

        ChainShape shape = new ChainShape();
        shape.createChain(newVertices);
        return shape;
    }

    public static PolygonShape createBoxShape(RectangleMapObject rectangleObject) {
        Rectangle rectangle = rectangleObject.getRectangle();
        PolygonShape boxShape = new PolygonShape();
        // The center is the rectangle's corner plus half its size. For example, a 32 by 64
        // rectangle at (64,32) with 32 pixels per meter gets center (2.5,2) and half extents 0.5
        // and 1.
        Vector2 center = new Vector2((rectangle.x + rectangle.width * 0.5F) / pixelsPerMeter, (rectangle.y + rectangle.height * 0.5F) / pixelsPerMeter);
        boxShape.setAsBox(rectangle.width * 0.5F / pixelsPerMeter, rectangle.height * 0.5F / pixelsPerMeter, center, 0.0F);
        return boxShape;
    }
}
