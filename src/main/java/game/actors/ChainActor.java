/*
 * Builds a breakable chain of physics links between two entities and tints or shatters it
 * according to joint load. configure sets the link count, link size and break threshold, and
 * attach records each end's actor id and fractional offset. init then resolves the end entities,
 * or spawns a GrabberActor from the config string. It lays the links along the start-to-end line,
 * joins them with revolute joints and pins both ends. Each update reads every joint's reaction
 * force and either reddens the links or destroys all joints and shatters the links.
 */
package game.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Joint;

import app.game.Choice;


import effects.ShatterEffect;

import game.entity.PhysicsEntity;
import game.entity.TimedBody;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;

import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import app.endgame.GameScreen;

import com.badlogic.gdx.utils.Array;

import app.level.LevelState;
import app.level.MapBodyBuilder;
import com.badlogic.gdx.utils.Align;

public class ChainActor extends ActorSystem {

    //Allow user to link anchors, define per-chain parameters, set link size

    Vector2 startPos = null;
    Vector2 endPos = null;
    int linkCount = -1;
    float linkLength = -1;
    float segmentLength = -1;
    float totalLength = -1;
    Vector2 segmentStep = null;
    float angle = -1;
    float maxStretch = 1;
    Array<TimedBody> links = null;
    public Array<Joint> joints = null;
    Integer startActorId = null;
    Integer endActorId = null;
    PhysicsEntity startActor = null;
    PhysicsEntity endActor = null;
    Vector2 startOffset = null;
    Vector2 endOffset = null;
    /**
     * Body-local anchors in meters, built from the offsets: offset 0 gives minus half the scaled
     * size and 0.5 gives zero.
     */
    Vector2 startAttach = null;
    Vector2 endAttach = null;
    /**
     * Read only when no end id is set: a first field of Grabber, in any case, spawns a grabber,
     * with the second field as its length and the third as a ball radius.
     */
    public String config = null;

    public ChainActor(app.game.GameScreen _game, GameScreen _screen) {
        super();
        game = _game;
        screen = _screen;
        links = new Array<>();
        joints = new Array<>();
    }

    /**
     * Pixel anchor equals the entity position plus offset times scaled size; an entity at (100,
     * 50) that is 40 wide at scale 1 with offset x 0.5 gives x = 120. An end with no entity keeps
     * its old point.
     */
    private void computeAnchors()
    {
        if(startActor!=null) {
            startPos = new Vector2(startActor.getX(), startActor.getY());
            startPos.x += startOffset.x * startActor.getScaleX() * startActor.getWidth();
            startPos.y += startOffset.y * startActor.getHeight() * startActor.getScaleY();
        }
        if(endActor!=null) {
            endPos = new Vector2(endActor.getX(), endActor.getY());
            endPos.x += endOffset.x * endActor.getScaleX() * endActor.getWidth();
            endPos.y += endOffset.y * endActor.getHeight() * endActor.getScaleY();
        }

    }

    private void computeLinkGeometry()
    {
        // Angle in degrees from start to end; start (0, 0) and end (300, 400) give about 53.13°, a
        // length of 500 and, with five links, a segment of 100 and a step of (60, 80).
        angle = (float)(Math.atan2((endPos.y - startPos.y), (endPos.x - startPos.x)) * (180.0f / MathUtils.PI));
        totalLength = Vector2.dst(startPos.x, startPos.y, endPos.x, endPos.y);
        segmentLength = totalLength / linkCount;
        // The step is one segment along the start-to-end line.
        segmentStep = new Vector2((float)Math.cos(angle * MathUtils.degreesToRadians) * segmentLength, (float)Math.sin(angle * MathUtils.degreesToRadians) * segmentLength);
    }
    /**
     * For a 40-pixel-wide body, offset 0 puts the anchor at the left edge, -20 pixels in meters,
     * and 0.5 puts it at zero.
     */
    private void resolveAttachments() {
        if (startActorId != null) {
            startActor = getActorById(startActorId);
            startAttach = new Vector2();
            float startBodyWidth = startActor.getWidth() * startActor.getScaleX();
            startAttach.x = -app.game.GameScreen.pixelsToMeters(startBodyWidth) / 2.0f + app.game.GameScreen.pixelsToMeters(startOffset.x * startBodyWidth);
            float startBodyHeight = startActor.getHeight() * startActor.getScaleY();
            startAttach.y = -app.game.GameScreen.pixelsToMeters(startBodyHeight) / 2.0f + app.game.GameScreen.pixelsToMeters(startOffset.y * startBodyHeight);
        }

        if (endActorId != null) {
            endActor = getActorById(endActorId);
            endAttach = new Vector2();
            float endBodyWidth = endActor.getWidth() * endActor.getScaleX();
            endAttach.x = -app.game.GameScreen.pixelsToMeters(endBodyWidth) / 2.0f + app.game.GameScreen.pixelsToMeters(endOffset.x * endBodyWidth);
            float endBodyHeight = endActor.getHeight() * endActor.getScaleY();
            endAttach.y = -app.game.GameScreen.pixelsToMeters(endBodyHeight) / 2.0f + app.game.GameScreen.pixelsToMeters(endOffset.y * endBodyHeight);
        }
        else if(config!=null)
        {
            //Compute grabber parameters from config
            String grabberIdentifier = config.split(";")[0];
            // The grabber hangs from the start entity's center, lowered by the ball radius, and is
            // built and registered at once so that its torso can serve as the end body; the anchor
            // lies the grabber length above the torso center.
            if (grabberIdentifier.equalsIgnoreCase("Grabber")) {
                float grabberLength = Float.parseFloat(config.split(";")[1]);
                float startX = startActor.getX(Align.center);
                float startY = startActor.getY(Align.center);
                float ballRadius = Float.parseFloat(config.split(";")[2]);
                startY -= ballRadius;

                GrabberActor linkGrabber = new GrabberActor(game, screen, startX, startY, grabberLength);
                linkGrabber.init(screen.levelData);
                screen.levelData.actorSystems.add(linkGrabber);

                endActor = linkGrabber.getTorso();
                endAttach = new Vector2(0, app.game.GameScreen.pixelsToMeters(grabberLength));
                endOffset = new Vector2(0.5f, 0.5f);
            }
        }
    }

    @Override
    public void init(LevelState levelData)
    {
        // Order matters: the ends are resolved before their anchors are read, the geometry needs
        // both anchors, and the end joints need the links. init therefore needs an end id or a
        // Grabber config.
        resolveAttachments();
        computeAnchors();
        computeLinkGeometry();
        createChainLinks();
        //Attach the chain ends to the start and end bodies
        createRopeEnd(Choice.A, startActor.body);
        createRopeEnd(Choice.B, endActor.body);
    }

    @Override
    public void update(float dt)
    {
        updateStretch(dt);
    }

    /**
     * Choice.A sets the start and any other choice sets the end; every call also appends the id to
     * actorIds.
     */
    public void attach(Choice choice, int actorId, float offsetX, float offsetY)
    {
        actorIds.add(actorId);
        if(choice==Choice.A)
        {
            startActorId =actorId;
            startOffset = new Vector2(offsetX,offsetY);
        }
        else
        {
            endActorId = actorId;
            endOffset = new Vector2(offsetX,offsetY);
        }
    }

    /**
     * Links are rotated 180 degrees from the start-to-end direction, so a link's local +x half
     * points back toward the start. End A therefore joins the first link's +half-segment point and
     * end B joins the last link's -half-segment point. Both end joints go into joints and so count
     * toward shattering.
     */
    public void createRopeEnd(Choice rope, Body attachBody)
    {

        RevoluteJointDef ropeJointDef = null;
        if(rope==Choice.A)
        {
            ropeJointDef = new RevoluteJointDef();
            ropeJointDef.localAnchorA.x = startAttach.x;
            ropeJointDef.localAnchorA.y = startAttach.y;
            ropeJointDef.localAnchorB.x = app.game.GameScreen.pixelsToMeters(segmentLength / 2.0f);
            ropeJointDef.bodyA = attachBody;
            ropeJointDef.bodyB = links.get(0).body;
        }
        else
        {
            ropeJointDef = new RevoluteJointDef();
            ropeJointDef.localAnchorA.x = endAttach.x;
            ropeJointDef.localAnchorA.y = endAttach.y;
            ropeJointDef.localAnchorB.x = -app.game.GameScreen.pixelsToMeters(segmentLength / 2.0f);
            ropeJointDef.bodyA = attachBody;
            ropeJointDef.bodyB = links.get(links.size-1).body;
        }
        joints.add(screen.physicsWorld.createJoint(ropeJointDef));
    }

    public void createChainLinks()
    {
        //Spawn links at segment points between start and end objects
        //Note: This isn't great for rotated bodies (need offset to be orthogonal to rotation)
        float chainX = startPos.x + (segmentStep.x/2f);
        float chainY = startPos.y + (segmentStep.y/2f);
        for(int i =0;i<linkCount;i++) {
            TimedBody link = new TimedBody(screen.physicsWorld, null, game.textureManager.getRegion("images_game.pack", "ChainLink2"), segmentLength, linkLength, chainX+i*segmentStep.x,chainY + i*segmentStep.y,(180+angle)*MathUtils.degreesToRadians,game);
            // A new density reaches the body mass only after resetMassData, so that call must
            // follow.
            link.body.getFixtureList().get(0).setDensity(0.3f);
            link.body.setGravityScale(0.1f);
            link.body.setLinearDamping(0.1f);
            link.body.resetMassData();
            MapBodyBuilder.setFilterBits(link.body, (short)65533);
            links.add(link);
            screen.mainStage.addActor(link);
        }

        // One definition serves every pair, and collideConnected false stops neighbouring links
        // from colliding. Link i's -half point joins link i+1's +half point, which gives linkCount
        // - 1 joints.
        RevoluteJointDef chainJointDef = new RevoluteJointDef();
        chainJointDef.collideConnected = false;
        chainJointDef.localAnchorA.x = -app.game.GameScreen.pixelsToMeters(segmentLength / 2.0f);
        chainJointDef.localAnchorB.x = app.game.GameScreen.pixelsToMeters(segmentLength / 2.0f);
        for(int i=0;i<linkCount-1;i++)
        {
            chainJointDef.bodyA = links.get(i).body;
            chainJointDef.bodyB = links.get(i+1).body;
            joints.add(screen.physicsWorld.createJoint(chainJointDef));
        }
    }


    /**
     * Must run before init, because the geometry divides by linkCount and updateStretch uses
     * maxStretch.
     */
    public void configure(int _maxLinks, float _maxLinkLength, float _maxStretch)
    {
        maxStretch = _maxStretch;
        linkCount = _maxLinks;
        linkLength = _maxLinkLength;
    }



    //Loop through joint reaction oobs to see if any are above a certain threshold
    //If they are, shatter the joint and all linked bodies.
    public void updateStretch(float tpf)
    {
        // The reaction force at inverse step 1/tpf is compared with maxStretch, and the first
        // joint over it ends the scan. Otherwise maxPct keeps the largest load ratio, clamped to
        // 0.001..1; a threshold of 50 and a force of 25 give 0.5.
        boolean shatter = false;
        float maxPct = 0f;
        for(Joint joint : joints)
        {
            float stretch = joint.getReactionForce(1/tpf).len();
            if (stretch > maxStretch) {
                shatter = true;
                break;
            } else {
                //Depict the stretchiness (for alerting player)
                float pct = stretch/maxStretch;
                maxPct = Math.max(maxPct, Math.max(.001f, Math.min(pct,1f)));
            }
        }

        // Every joint is destroyed, the end joints included. Each link gets a fading ShatterEffect
        // built from its center, scale, rotation and velocity in pixels, and the link's one-second
        // timer starts. Clearing joints keeps later updates away from the destroyed joints.
        if(shatter) {
            for (Joint joint : joints) {
                screen.physicsWorld.destroyJoint(joint);
            }
            for (TimedBody link : links) {
                ShatterEffect shatterEffect = new ShatterEffect(game, screen);
                shatterEffect.setup(game.textureManager.getRegion("images_game.pack", "ChainLink2"), link.getX(Align.center), link.getY(Align.center), link.getScaleX(), link.getScaleY(), 4, 1);
                shatterEffect.startFade(1.0f);
                shatterEffect.spread(link.getRotation());
                shatterEffect.shift(app.game.GameScreen.metersToPixels(link.body.getLinearVelocity().x),app.game.GameScreen.metersToPixels(link.body.getLinearVelocity().y));
                shatterEffect.jitter(-40,40,-10,10);
                screen.effectManager.shatters.add(shatterEffect);
                link.startTimer(1f);
            }
            joints.clear();
        }
        else {
            //Display changes in stretchiness across all joints
            if (joints.size > 0) {
                for (TimedBody link : links) {
                    // Green and blue drop by the worst ratio, so every link reddens together; a
                    // ratio of 0.5 gives a tint of (1, 0.5, 0.5).
                    link.setTint(1f, 1f- maxPct, 1f- maxPct,1);
                }
            }
        }
    }
}
