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
import app.game.GameContext;
import app.motion.Spinner;
import app.scene.Camera;
import app.shape.BufferActor;
import app.shape.ColorActor;
import app.shape.FloatArrayActor;
import app.shape.RectangleActor;
import app.shape.TransformActor;
import app.shape.Vector3Actor;

import app.registry.BodyRegistry;

import app.lighting.Atlas;
import app.lighting.Ball;
import app.lighting.Shape2;

import app.core.EffectLibrary;

import app.util.ObjectList;

import game.entity.WaterArea;

import app.graphics.Color;
import app.graphics.Renderer;

import app.config.Config;
import app.config.ConfigEntry;
import app.config.ConfigNode;
import app.config.EntityList;
import app.config.PropertyMap;

import app.math.Bounds;
import app.math.Circle;
import app.math.Rect;
import app.math.Vec2;

import app.physics.Filter;

import java.util.Iterator;
import java.util.Random;

/**
 * Builds lights, checkpoints, static physics bodies and special regions from the layers of a map.
 */
public class MapBodyBuilder {
    /**
     * Shared by every build call and overwritten by each one; the create*Shape helpers divide by
     * it. At 32, a 48-pixel radius becomes 1.5.
     */
    private static float pixelsPerMeter = 32.0F;

    public MapBodyBuilder() {
    }

    /**
     * Only ColorActor entries give a position. Any other shape is logged and placed at (0,0) with
     * radius 0. Bounds x,y is the corner, so adding the radius gives the center: diameter 40 at
     * (100,60) gives center (120,80). Arrow icons are created only after every checkpoint is
     * added.
     */
    public static void buildCheckpoints(GameContext context, GameScreen world, Camera config, float pixelsPerMeter, Atlas batch, CheckpointManager cm) {
        MapBodyBuilder.pixelsPerMeter = pixelsPerMeter;
        EntityList checkpoints = config.getRoot().getChild("Checkpoints").getEntities();
        Iterator iterator = checkpoints.iterator();

        while(iterator.hasNext()) {
            ConfigEntry data = (ConfigEntry)iterator.next();
            if (!(data instanceof TransformActor)) {
                float radius = 0.0F;
                float x = 0.0F;
                float y = 0.0F;
                if (data instanceof ColorActor) {
                    Bounds ellipseActor = ((ColorActor)data).getColor();
                    radius = ellipseActor.diameter / 2.0F;
                    x = ellipseActor.x + radius;
                    y = ellipseActor.y + radius;
                } else {
                    EffectLibrary.log.error("ExampleStudioError", "MapBodyBuilder.BuildCheckpoints() methoduna Ellipse olmayan bir shape geldi");
                }

                int checkpointLevel = 0;
                if (data.getProperties().has("CheckpointLevel")) {
                    // A missing CheckpointLevel is logged and defaults to 0.
                    checkpointLevel = Integer.parseInt((String)data.getProperties().get("CheckpointLevel"));
                } else {
                    EffectLibrary.log.error("ExampleStudioError", "Checkpoint'in CheckpointLevel'i yok");
                }

                boolean isFinalCheckpoint = false;
                if (data.getProperties().has("IsTheFinalCheckpoint")) {
                    // Only the value "1" counts as true.
                    isFinalCheckpoint = ((String)data.getProperties().get("IsTheFinalCheckpoint")).equalsIgnoreCase("1");
                } else {
                    EffectLibrary.log.error("ExampleStudioError", "Checkpoint'in IsTheFinalCheckpoint'i yok");
                }

                boolean isInvisible = false;
                if (data.getProperties().has("IsInvisible")) {
                    isInvisible = ((String)data.getProperties().get("IsInvisible")).equalsIgnoreCase("1");
                }

                cm.addCheckpoint(new Checkpoint(context, x, y, radius, isFinalCheckpoint, checkpointLevel, batch, isInvisible));
            }
        }

        cm.createArrowIcons();
    }

    public static Ball createBall(Atlas batch, Color color, float lightRadius, float x, float y, boolean isXRay, boolean isStatic, float lightDirection, float coneAngle) {
        Ball ball = new Ball(batch, 20, color, lightRadius, x, y, lightDirection, coneAngle);
        ball.setXray(isXRay);
        ball.setStatic(isStatic);
        return ball;
    }

    /**
     * TransformActor entries are skipped. Static and Xray each default to true, and a Distance
     * property overrides the radius taken from the shape.
     */
    public static void buildLights(Config config, float pixelsPerMeter, Atlas batch, Random rand, GameScreen screen, GameContext context) {
        MapBodyBuilder.pixelsPerMeter = pixelsPerMeter;
        EntityList lights = config.getRoot().getChild("Lights").getEntities();
        Iterator iterator = lights.iterator();

        while(iterator.hasNext()) {
            ConfigEntry data = (ConfigEntry)iterator.next();
            if (!(data instanceof TransformActor)) {
                Shape shape = null;
                float radius = 0.0F;
                float x = 0.0F;
                float y = 0.0F;
                if (data instanceof Vector3Actor) {
                    Vector3Actor circle = (Vector3Actor)data;
                    Circle circleData = circle.getVector();
                    shape = createCircleShape(circle);
                    radius = shape.e();
                    x = circleData.x + radius;
                    y = circleData.y + radius;
                } else if (data instanceof ColorActor) {
                    Bounds ellipseActor = ((ColorActor)data).getColor();
                    radius = ellipseActor.diameter / 2.0F;
                    x = ellipseActor.x + radius;
                    y = ellipseActor.y + radius;
                } else {
                    EffectLibrary.log.error("ExampleStudioError", "MapBodyBuilder.BuildLights() methoduna Circle olmayan bir shape geldi");
                }

                Color color;
                PropertyMap properties = data.getProperties();
                if (properties.has("Distance")) {
                    radius = Float.parseFloat((String)properties.get("Distance"));
                }

                if (properties.has("Color")) {
                    String colorValue = (String)properties.get("Color");
                    if (colorValue.startsWith("Preset_")) {
                        // "Preset_1" gives a dim translucent grey; any other preset number gives
                        // opaque white.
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
                        float r = rgba[0].equalsIgnoreCase("?") ? rand.nextFloat() : Float.parseFloat(rgba[0]);
                        float g = rgba[1].equalsIgnoreCase("?") ? rand.nextFloat() : Float.parseFloat(rgba[1]);
                        float b = rgba[2].equalsIgnoreCase("?") ? rand.nextFloat() : Float.parseFloat(rgba[2]);
                        float alpha = rgba[3].equalsIgnoreCase("?") ? rand.nextFloat() : Float.parseFloat(rgba[3]);
                        color = new Color(r, g, b, alpha);
                    }
                } else {
                    color = new Color(1.0F, 1.0F, 1.0F, 1.0F);
                }

                boolean isStatic;
                if (properties.has("Static")) {
                    isStatic = ((String)properties.get("Static")).equalsIgnoreCase("1");
                } else {
                    isStatic = true;
                }

                boolean isXRay = true;
                if (properties.has("Xray")) {
                    isXRay = ((String)properties.get("Xray")).equalsIgnoreCase("1");
                }

                Spinner light;
                if (properties.has("ConeDetails")) {
                    // ConeDetails holds "direction;angle".
                    String[] values = ((String)properties.get("ConeDetails")).split(";");
                    float lightDirection = Float.parseFloat(values[0]);
                    float coneAngle = Float.parseFloat(values[1]);
                    if (properties.has("AutoTween")) {
                        light = createAutoTweenBall(batch, color, radius, x, y, isXRay, isStatic, lightDirection, coneAngle, context, screen);
                        // AutoTween holds five integers, "begin;end;duration;repeat;yoyo"; only
                        // these lights are added to the level's spinners.
                        values = ((String)properties.get("AutoTween")).split(";");
                        int beginDirection = Integer.parseInt(values[0]);
                        int endDirection = Integer.parseInt(values[1]);
                        int duration = Integer.parseInt(values[2]);
                        int repeat = Integer.parseInt(values[3]);
                        int yoyo = Integer.parseInt(values[4]);
                        light.animateSpin(beginDirection, endDirection, duration, repeat, yoyo);
                        screen.levelData.spinners.add(light);
                    } else {
                        createBall(batch, color, radius, x, y, isXRay, isStatic, lightDirection, coneAngle);
                    }
                } else {
                    createLight(batch, color, radius, x, y, isXRay, isStatic);
                }

                if (shape != null) {
                    shape.a();
                }
            }
        }

    }

    public static Shape2 createLight(Atlas batch, Color color, float lightRadius, float x, float y, boolean isXRay, boolean isStatic) {
        Shape2 light = new Shape2(batch, 20);
        light.setColor(color);
        light.setDistance(lightRadius);
        light.setPosition(x, y);
        light.setXray(isXRay);
        light.setStatic(isStatic);
        return light;
    }

    /**
     * Each supported entity becomes its own static body with density 1. Unsupported types and
     * TransformActor entries are skipped.
     */
    public static ObjectList<Body> buildPhysicsBodies(Config config, float pixelsPerMeter, World world) {
        MapBodyBuilder.pixelsPerMeter = pixelsPerMeter;
        EntityList shapes = config.getRoot().getChild("PhysicsLayer").getEntities();
        ObjectList<Body> bodies = new ObjectList<>();
        Iterator iterator = shapes.iterator();

        while(iterator.hasNext()) {
            ConfigEntry data = (ConfigEntry)iterator.next();
            if (data instanceof TransformActor) {
                continue;
            }

            Shape shape;
            if (data instanceof RectangleActor) {
                shape = createBoxShape((RectangleActor)data);
            } else if (data instanceof FloatArrayActor) {
                shape = createPolygonShape((FloatArrayActor)data);
            } else if (data instanceof BufferActor) {
                shape = createChainShape((BufferActor)data);
            } else if (data instanceof Vector3Actor) {
                shape = createCircleShape((Vector3Actor)data);
            } else {
                continue;
            }

            BodyDef bodyDef = new BodyDef();
            bodyDef.type = BodyDef.BodyType.StaticBody;
            Body body = world.createBody(bodyDef);
            body.createFixture(shape, 1.0F);
            // -1 as a short sets all 16 category bits.
            setFilterBits(body, (short)-1);
            bodies.add(body);
            shape.a();
        }

        return bodies;
    }

    /**
     * The SpecialRegions layer is optional. Every entity in it must be a RectangleActor, or the
     * cast throws, and its id must be an integer. Each region is added to walls whether or not it
     * has a fill.
     */
    public static void buildSpecialRegions(GameContext context, Camera map, World physicsWorld, LevelState world, BodyRegistry registry, float pixelsPerMeter) {
        MapBodyBuilder.pixelsPerMeter = pixelsPerMeter;
        ConfigNode config = map.getRoot().getChild("SpecialRegions");
        if (config != null) {
            EntityList regions = config.getEntities();
            Iterator iterator = regions.iterator();

            while(iterator.hasNext()) {
                ConfigEntry data = (ConfigEntry)iterator.next();
                RectangleActor rectActor = (RectangleActor)data;
                Rect rectangle = rectActor.getRect();
                WaterArea waterArea = new WaterArea(context, rectangle, Integer.parseInt(data.getId()), physicsWorld);
                PropertyMap properties = data.getProperties();
                String fillColor;
                if (properties.has("Fill")) {
                    fillColor = (String)properties.get("Fill");
                    waterArea.createWater((Renderer)registry.getRenderer(), fillColor);
                    waterArea.reverse();
                    // WaterRiseSpeed requires WaterRiseHeight as well; a missing height fails to
                    // parse.
                    if (properties.has("WaterRiseSpeed")) {
                        float waterRiseSpeed = Float.parseFloat((String)properties.get("WaterRiseSpeed"));
                        float waterRiseHeight = Float.parseFloat((String)properties.get("WaterRiseHeight"));
                        waterArea.startRise(waterRiseSpeed, waterRiseHeight);
                    }
                }

                if (properties.has("CheckpointActivityRange")) {
                    // The range is given as "start,finish".
                    fillColor = (String)properties.get("CheckpointActivityRange");
                    String[] checkpoints = fillColor.split(",");
                    int startActiveGroup = Integer.parseInt(checkpoints[0]);
                    int finishActiveGroup = Integer.parseInt(checkpoints[1]);
                    waterArea.handleTouch(startActiveGroup, finishActiveGroup);
                }

                if (properties.has("DamagePerSecond")) {
                    // DamagePerSecond requires DamageType to be present as an integer.
                    float damagePerSecond = Float.parseFloat((String)properties.get("DamagePerSecond"));
                    int damageType = Integer.parseInt((String)properties.get("DamageType"));
                    waterArea.setStrength(damagePerSecond, damageType);
                }

                world.walls.add(waterArea);
            }

        }
    }

    public static Spinner createAutoTweenBall(Atlas batch, Color color, float lightRadius, float x, float y, boolean isXRay, boolean isStatic, float lightDirection, float coneAngle, GameContext context, GameScreen screen) {
        Spinner ball = new Spinner(batch, 20, color, lightRadius, x, y, lightDirection, coneAngle, context, screen);
        ball.setXray(isXRay);
        ball.setStatic(isStatic);
        return ball;
    }

    /**
     * Sets the same category bits on every fixture of the body.
     */
    public static void setFilterBits(Body body, short categoryBit) {
        Iterator iterator = body.g().iterator();

        while(iterator.hasNext()) {
            Fixture f = (Fixture)iterator.next();
            Filter filter = f.b();
            filter.categoryBits = categoryBit;
            f.setFilterData(filter);
        }

    }

    public static CircleShape createCircleShape(Vector3Actor circleActor) {
        Circle circle = circleActor.getVector();
        CircleShape shape = new CircleShape();

        shape.setRadius(circle.radius / pixelsPerMeter);
        shape.setPosition(new Vec2(circle.x / pixelsPerMeter, circle.y / pixelsPerMeter));
        return shape;
    }

    private static PolygonShape createPolygonShape(FloatArrayActor polygonActor) {
        PolygonShape shape = new PolygonShape();
        // The array is flat x,y pairs, and every coordinate is scaled alike.
        float[] coordinates = polygonActor.getValues().toArray();
        float[] newVertices = new float[coordinates.length];

        for(int i = 0; i < coordinates.length; ++i) {
            newVertices[i] = coordinates[i] / pixelsPerMeter;
        }

        shape.set(newVertices);
        return shape;
    }

    private static ChainShape createChainShape(BufferActor chainActor) {
        float[] coordinates = chainActor.getBuffer().toArray();
        // Values are read in x,y pairs; with an odd count the last value is dropped.
        Vec2[] newVertices = new Vec2[coordinates.length / 2];

        for(int i = 0; i < coordinates.length / 2; ++i) {
            Vec2 vertex = new Vec2();
            newVertices[i] = vertex;
            newVertices[i].x = coordinates[i * 2] / pixelsPerMeter;
            newVertices[i].y = coordinates[i * 2 + 1] / pixelsPerMeter;
        }

        ChainShape shape = new ChainShape();
        shape.q(newVertices);
        return shape;
    }

    public static PolygonShape createBoxShape(RectangleActor boxActor) {
        Rect boxVectorArray = boxActor.getRect();
        PolygonShape boxShape = new PolygonShape();
        // Rect x,y is the corner while setAsBox takes half extents and a center. At 32, a 64x32
        // box at (0,0) gives half extents 1.0 and 0.5 and center (1.0,0.5).
        Vec2 center = new Vec2((boxVectorArray.x + boxVectorArray.width * 0.5F) / pixelsPerMeter, (boxVectorArray.y + boxVectorArray.height * 0.5F) / pixelsPerMeter);
        boxShape.setAsBox(boxVectorArray.width * 0.5F / pixelsPerMeter, boxVectorArray.height * 0.5F / pixelsPerMeter, center, 0.0F);
        return boxShape;
    }
}
