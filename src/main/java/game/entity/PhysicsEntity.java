/*
 * Ties a sprite to a Box2D body in meters, while the sprite and any secondary body use pixels.
 * Three build paths exist: a box from the constructor, a prebuilt body through init for
 * subclasses, and a named JSON shape through BodyLoader. Each ends with setTransform and register,
 * which adds the entity to the level's list. Each frame, update runs the controller, life and
 * auto-align, then copies the body pose back to the sprite, and draw renders the region and places
 * the secondary body.
 */
package game.entity;

import actors.Ship;
import app.endgame.GameScreen;
import app.game.BodyLoader;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import logic.Updatable;
import box2dLight.Light;

import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import com.badlogic.gdx.utils.Align;

/**
 * Sprite driven by a dynamic primary body. An optional kinematic secondary body in a second world
 * is moved to the drawn position in draw.
 */
public class PhysicsEntity extends Ship {
    public app.game.GameScreen context;
    public GameScreen game;
    public TextureRegion textureRegion = null;
    public int slot = -1;
    public Body body;
    private Color tint = new Color(1, 1, 1, 1);
    private boolean tinted = false;
    public String name = null;
    public int width;
    public int height;
    public ArrayList<Light> attachments = null;
    private Body secondaryBody;
    private boolean hasSecondaryBody = false;
    public Updatable controller = null;
    /**
     * Pixel center given at construction, used by resetToStart.
     */
    public Vector2 startPos;
    private boolean autoAlign = false;
    public boolean inGame = false; //Flag for whether this entity exists in the game world
    public boolean offsetEnabled = false; //also applies the offset to the secondary body
    public float rotationOffset = 0;
    public Vector2 offset = new Vector2();
    public boolean visible = true;
    float scale;

    /**
     * null means no life handling in update or resetBody.
     */
    protected Cooldown life = null;

    public PhysicsEntity() {}

    /**
     * The secondary world gets pixel units throughout: the loader scale here, and the transforms
     * in setPosition, setTransform and draw.
     */
    private void createSecondaryBody(World world, BodyLoader loader, String name) {
        hasSecondaryBody = true;
        BodyDef dynamicDef = new BodyDef();
        dynamicDef.type = BodyDef.BodyType.KinematicBody;
        FixtureDef fixtureDef = new FixtureDef();
        secondaryBody = world.createBody(dynamicDef);
        secondaryBody.setType(dynamicDef.type);
        loader.load(secondaryBody, name, fixtureDef, width * scale);
    }

    /**
     * Only the primary body converts the loader scale to meters; its user data points back to this
     * entity so Box2D callbacks can find it.
     */
    private void createPrimaryBody(World world, BodyLoader loader, String name) {
        BodyDef dynamicDef = new BodyDef();
        dynamicDef.type = (BodyDef.BodyType.DynamicBody);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 1.0f;
        fixtureDef.friction = 1.0f;
        fixtureDef.restitution = 0.3f;
        body = world.createBody(dynamicDef);
        loader.load(body, name, fixtureDef, app.game.GameScreen.pixelsToMeters(width * scale));
        body.setUserData(this);
        setScale(scale);
    }

    public Cooldown getLife() {
        return life;
    }

    private void alignRotation() {

        // Aims for angle zero, looking a tenth of a second ahead. The loops wrap dir into [-π, π],
        // so an angle of 3.5 with no spin gives -3.5, then 2.78.
        float dir = (0.0f - (body.getAngle() + (body.getAngularVelocity() / 10f)));
        while (dir < -Math.PI)
            dir += 2 * Math.PI;
        while (dir > Math.PI)
            dir -= 2 * Math.PI;
        // Divides by 1/60, i.e. multiplies by 60. A dir of 0.1 gives inertia * 0.1 * 10 * 60 / 25 =
        // inertia * 0.24.
        body.applyTorque((float) (body.getInertia() * (dir * 10) / (1.0 / 60)) / 25f, true);
    }

    public void resetBody() {
        // The body is reactivated only for entities with a life, then stopped and set upright at
        // the sprite's current center.
        if (life != null) {
            life.reset();
            if (!body.isActive()) body.setActive(true);
        }
        body.setAngularVelocity(0);
        body.setLinearVelocity(0, 0);
        this.setTransform(getX(Align.center), getY(Align.center), 0);
    }

    /**
     * After the body type is changed (the piston head becomes dynamic): recomputes the mass from
     * the fixtures and keeps the body awake.
     */
    public void initPhysics() {
        body.resetMassData();
        body.setAwake(true);
    }

    /**
     * startPos is in pixels, like every setTransform argument.
     */
    public void resetToStart() {
        this.setTransform(this.startPos.x, this.startPos.y, 0);
    }

    /**
     * The primary body, the secondary body and every attached light are switched together, so none
     * of them keeps acting alone.
     */
    public void setAwake(boolean awake) {
        body.setActive(awake);
        if (secondaryBody != null) secondaryBody.setActive(awake);
        if (attachments != null && attachments.size() > 0)
            for (int i = 0; i < attachments.size(); i++) attachments.get(i).setActive(awake);
    }

    public void setAngularVelocity(float velocity) { body.setAngularVelocity(velocity); }

    public void setTint(float r, float g, float b, float a) {
        // tinted stays set once used. draw applies the tint and then restores white.
        tinted = true;
        tint.r = r;
        tint.g = g;
        tint.b = b;
        tint.a = a;
    }

    public void resetFilters() {
        // A copy is edited and written back with setFilterData; with categoryBits 0 a fixture
        // matches no other fixture's mask, so Box2D never reports it colliding.
        for (int i = 0; i < body.getFixtureList().size; i++) {
            Filter filter = body.getFixtureList().get(i).getFilterData();
            filter.categoryBits = 0;
            body.getFixtureList().get(i).setFilterData(filter);
        }
    }

    public void setAutoAlign(boolean autoAlign) {
        this.autoAlign = autoAlign;
    }

    public void setLife(Cooldown life) {
        this.life = life;
    }

    public void setController(Updatable controller) {
        this.controller = controller;
    }

    /**
     * Keeps the body's current angle; x and y are the center in pixels.
     */
    public void setPosition(float x, float y) {
        body.setTransform(app.game.GameScreen.pixelsToMeters(x),
                app.game.GameScreen.pixelsToMeters(y), body.getAngle());
        if (secondaryBody != null) {
            secondaryBody.setTransform(x, y, body.getAngle());
        }
        syncPosition(x, y);
    }

    /**
     * rotation is in radians. The sprite gets degrees.
     */
    public void setTransform(float x, float y, float rotation) {
        body.setTransform(app.game.GameScreen.pixelsToMeters(x),
                app.game.GameScreen.pixelsToMeters(y), rotation);
        if (secondaryBody != null) secondaryBody.setTransform(x, y, rotation);
        syncPosition(x, y);
        setRotation(rotation * MathUtils.radiansToDegrees);
    }

    public void setFixedRotation(boolean fixedRotation) {
        body.setFixedRotation(fixedRotation);
    }

    /** Makes every fixture a sensor, so the body collides with nothing. */
    public void makeEthereal() {
        for (Fixture fixture : body.getFixtureList()) fixture.setSensor(true);
    }

    /**
     * The body's position is the sprite's center, hence Align.center.
     */
    public void syncPosition(float x, float y) {
        this.setPosition(x, y, Align.center);
    }

    public void init(Body body, World physicsWorld, World physicsWorld2, TextureRegion region, float width,
                     float height, float x, float y, float rotation, app.game.GameScreen game) {
        this.context = game;
        // The GameScreen at index 3 of the screen manager is cast and kept as game; register does
        // nothing when it is null.
        this.game = (GameScreen) this.context.screenManager.getScreen(3);
        this.name = "NoName";

        this.body = body;
        this.textureRegion = region;
        this.width = region.getRegionWidth();
        this.height = region.getRegionHeight();
        // Sprite scale is the requested size over the region size, so a 64 pixel wide region drawn
        // 32 wide gets scaleX 0.5, while the bounds stay at the region size.
        this.setScale(width / this.width, height / this.height);
        this.setBounds(0, 0, this.width, this.height);
        body.setUserData(this);
        this.startPos = new Vector2(x, y);
        // setTransform must follow setBounds, because centering the sprite uses its width and
        // height.
        setTransform(x, y, rotation);
        register();
    }

    public PhysicsEntity(World physicsWorld, World physicsWorld2, TextureRegion region, float width, float height, float x, float y,
                         float rotation, app.game.GameScreen game) {
        this.context = game;
        this.game = (GameScreen) this.context.screenManager.getScreen(3);
        this.name = "NoName";
        PolygonShape polygon = new PolygonShape();
        float boxWidth = app.game.GameScreen.pixelsToMeters(width / 2);
        float boxHeight = app.game.GameScreen.pixelsToMeters(height / 2);
        // Half extents are in meters; the def position set below is replaced by setTransform at
        // the end, which converts pixels to meters.
        polygon.setAsBox(boxWidth, boxHeight);
        BodyDef dynamicDef = new BodyDef();
        dynamicDef.type = (BodyDef.BodyType.DynamicBody);
        Vector2 pos = dynamicDef.position;
        pos.x = (x);
        pos.y = (y);
        body = physicsWorld.createBody(dynamicDef);
        body.createFixture(polygon, 1.0f);
        // This path sets restitution 0.2 and friction 1.3 on its only fixture, unlike the loader
        // path.
        body.getFixtureList().get(0).setRestitution(0.2f);
        body.getFixtureList().get(0).setFriction(1.3f);
        polygon.dispose();
        this.textureRegion = region;
        this.width = this.textureRegion.getRegionWidth();
        this.height = this.textureRegion.getRegionHeight();
        this.setScale(width / this.width, height / this.height);
        this.setBounds(0, 0, this.width, this.height);
        body.setUserData(this);
        this.startPos = new Vector2(x, y);
        setTransform(x, y, rotation);
        register();
    }

    public PhysicsEntity(World physicsWorld, World physicsWorld2, TextureRegion region,
                         String json, String name, float x, float y, float scale, app.game.GameScreen game) {
        this.context = game;
        this.game = (GameScreen) this.context.screenManager.getScreen(3);
        this.scale = scale;
        this.textureRegion = region;
        this.width = this.textureRegion.getRegionWidth();
        this.height = this.textureRegion.getRegionHeight();
        this.name = name;

        this.setBounds(0, 0, this.width, this.height);

        // Shapes come from data/<json>.json and are looked up by name for both bodies.
        BodyLoader loader = new BodyLoader(Gdx.files.internal("data/" + json + ".json"));

        createPrimaryBody(physicsWorld, loader, name);
        // A secondary body exists only when a second world is given.
        if (physicsWorld2 != null) createSecondaryBody(physicsWorld2, loader, name);

        // The loader path always starts upright.
        setTransform(x, y, 0);
        register();
    }

    private void register() {
        if (this.game == null) return;
        // TimedBody entities stay out of the list with inGame false, so draw ignores their
        // offsets.
        if (this instanceof TimedBody) {
            inGame = false;
            return;
        } else {
            inGame = true;
        }
        // The identity check keeps one entry per entity even if register runs twice.
        if (!this.game.levelData.entities.contains(this, true)) {
            this.game.levelData.entities.add(this);
        }
        // Only an entity named X, ignoring case, moves its secondary body with the draw offset.
        if (name.equalsIgnoreCase("X")) offsetEnabled = true;
    }

    public void addAttachment(Light part) {
        // The list is created lazily, so attachments stays null until the first light is added.
        if (attachments == null) attachments = new ArrayList<>();
        attachments.add(part);
    }

    @Override
    public void update(float dt) {
        // The controller and life run before the pose is copied, so torque from alignRotation acts
        // in the next physics step while the sprite shows this step's pose.
        super.update(dt);
        if (controller != null) controller.update(dt);
        if (life != null) {
            // A persistent life at or below zero puts the entity to sleep on every update;
            // otherwise the life regenerates.
            if (life.isPersistent() && life.getValue() <= 0) {
                setAwake(false);
            }
            else {
                life.regenerate(dt);
            }
        }
        if (autoAlign) alignRotation();
        // The body position is in meters and the sprite center takes pixels; the angle goes from
        // radians to degrees.
        syncPosition(app.game.GameScreen.metersToPixels(body.getPosition().x),
                app.game.GameScreen.metersToPixels(body.getPosition().y));
        setRotation((float) Math.toDegrees(body.getAngle()));

        if (attachments != null && attachments.size() > 0)
            for (int i = 0; i < attachments.size(); i++) {
                if (attachments.get(i) != null) {
                    // Lights follow the body's world center of mass rather than its origin.
                    attachments.get(i).setPosition(app.game.GameScreen.metersToPixels(body.getWorldCenter().x),
                            app.game.GameScreen.metersToPixels(body.getWorldCenter().y));
                }
            }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float rotation, x, y;
        // Unless body.isActive() holds, nothing is drawn and the secondary body is not moved.
        if (body.isActive()) {
            if (tinted) {
                batch.setColor(tint.r, tint.g, tint.b, tint.a);
            }
            // The draw offset and rotationOffset apply only to registered in-game entities.
            if (inGame) {
                x = getX() + offset.x;
                y = getY() + offset.y;
                rotation = getRotation() + rotationOffset;
            }
            else {
                x = getX();
                y = getY();
                rotation = getRotation();
            }
                // An origin at half the region size makes rotation and scale pivot on the center.
                batch.draw(textureRegion, x, y, width / 2f, height / 2f, width, height,
                        getScaleX(), getScaleY(), rotation);

            if (hasSecondaryBody) {
                // The secondary body takes the center in pixels and the angle back in radians,
                // with the offset applied only when offsetEnabled is also set.
                if (inGame && offsetEnabled) {
                    x = getX(Align.center) + offset.x;
                    y = getY(Align.center) + offset.y;
                    rotation = getRotation() + rotationOffset;
                }
                else {
                    x = getX(Align.center);
                    y = getY(Align.center);
                    rotation = getRotation();
                }
                secondaryBody.setTransform(x, y, rotation * MathUtils.degreesToRadians);
            }

            if (tinted) {
                // Resetting the batch color to white keeps the tint from carrying over to later
                // draws.
                batch.setColor(1, 1, 1, 1);
            }
        }
    }
}
