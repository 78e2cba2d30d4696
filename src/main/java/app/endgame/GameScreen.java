/*
 * Runs one level as a libGDX screen and combines loading, fixed-step simulation, layered drawing
 * and input in a single per-frame loop. Each render call runs updateState, then updateFrame, then
 * renderFrame, and all three read the shared state field. The first frames are loading frames:
 * loadLevel builds the tiled map, two Box2D worlds, the RayHandler lights and every entity on the
 * single LOADING frame. After that, updateFrame runs whole 0.0167 s steps, keeps the leftover time
 * in accumulator, and renderFrame uses that leftover to offset moving bodies. Keyboard, controller
 * and recorded input go through InputRecorder, and updateInput turns it into ship commands.
 * Contact callbacks only queue laser bodies, which are parked after the step, and dispose is put
 * off while a render is still running.
 */
package app.endgame;

import app.audio.AudioSystem;
import audio2.MusicController;
import app.codec.RecordCodec;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import app.level.TileGrid;
import app.flow.GameOverTransition;
import app.flow.LightingSystem;
import app.flow.TutorialController;
import app.game.CountdownTimer;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.game.GameState;
import app.game.RenderStage;
import app.game.RecordMode;
import app.game.ReplayData;
import app.game.SpawnMode;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Color;
import box2dLight.RayHandler;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import app.level.ChainBuilder;
import app.level.ChainEdges;
import app.level.CheckpointManager;
import app.level.TileGrid;
import app.level.LevelDefinition;
import app.level.LevelSave;
import app.level.LevelSession;
import app.level.LevelState;
import app.level.MapActorBuilder;
import app.level.MapBodyBuilder;
import app.level.ObjectiveTracker;
import app.minigame.MiniGameManager;
import app.overlay.OverlayLayers;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import app.replay.ReplaySaveTask;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Vector2;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import game.entity.Drawbridge;
import game.entity.GroundRayCallback;
import game.entity.PhysicsEntity;
import game.entity.PlayerShip;
import game.entity.PrismaticDriver;
import game.entity.Socket;
import game.entity.WaterArea;
import app.motion.Fadable;
import game.actors.ActorSystem;
import effects.EffectManager;
import effects.ThrustTrail;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

import java.util.ArrayList;
import java.util.Iterator;
import com.badlogic.gdx.utils.Align;

/** Playing screen: owns the physics worlds, level data and the per-frame update/render loop, and
    drives the {@linkplain EngineControls HUD}/{@linkplain InputRecorder record-replay} controller. */
public class GameScreen implements InputProcessor, ControllerListener, Screen {

    /**
     * Current phase of the run. updateState moves it through the loading phases by frame count,
     * updateInput changes READY_TO_PLAY to PLAYING, and pauseRun and resumeRun switch to and from
     * PAUSED. updateFrame, renderFrame and the input handlers all branch on it.
     */
    public GameState state;


    /**
     * Updated once per render with the frame time rather than once per fixed physics step, so
     * during a replay tweens also run at the touch speed-up.
     */
    public TweenManager tweenManager;                  // central tween manager

    public Stage mainStage;                  // stage for game-world actors
    public Stage uiStage;                    // separate stage for in-game UI

    /**
     * Taken from mainStage, so the zoom changes made in keyUp also change what mainStage draws.
     * renderFrame reuses its combined matrix for every world-space batch.
     */
    public OrthographicCamera camera;
    /**
     * Advanced in renderFrame by the time simulated that frame. It starts following the player
     * only in loadLevel, once the player exists.
     */
    public ActorMover cameraController;
    public LightingSystem lighting;
    public MusicController musicController;
    public ObjectiveTracker objectives;
    public AudioSystem audio;

    // Rendering
    PolygonSpriteBatch uiBatch;
    public BitmapFont font;               // font for HUD text overlays

    /**
     * Sized from uiStage's width and height when it is built. resize does nothing, so it keeps
     * those values.
     */
    public Notifier notifier;
    public EngineControls hud;          // renders the in-game HUD and produces left/right drive + action button commands
    public InputRecorder recorder;      // combines player input so it can record/play back one run
    public EffectManager effectManager;





    /**
     * Builds only the parts that do not depend on the level. The map, the worlds, levelData,
     * player and session are created later by loadLevel, so those fields stay null until the
     * LOADING frame. hud must exist before recorder because recorder is given it.
     */
    public GameScreen(app.game.GameScreen gameM, LevelDefinition levelInfo, RecordMode playMode, int difficulty) {



        this.game = gameM;
        this.difficulty=difficulty;
        // Difficulty 0 is Normal.
        this.isNormalDifficulty=difficulty==0?true:false;


        this.levelInfo = levelInfo;
        // Looked up by levelInfo.name, the same key loadLevel compares when it decides whether to
        // start a mini-game on load.
        this.levelSave = gameM.levelManager.getSaveByLevelId(levelInfo.name);
        this.playMode = playMode;

        // Initial value only; updateState sets PRE_LOADING again on the first render because
        // frameCount is still 0.
        state = GameState.PRE_LOADING;

        // Central tween manager
        tweenManager = new TweenManager();

        // Game stage and UI stage share the same virtual size
        mainStage = new Stage(new ExtendViewport(1280.0F, 720.0F));
        // Both stages use an ExtendViewport with a minimum virtual size of 1280x720. The loading
        // text and the notifier are placed using uiStage's width and height.
        uiStage   = new Stage(new ExtendViewport(1280.0F, 720.0F));

        // Get the camera from the stage
        camera = (OrthographicCamera) mainStage.getCamera();

        cameraController = new ActorMover(gameM, this, camera);

        // Lighting system
        lighting = new LightingSystem(gameM);

        musicController = new MusicController(gameM, this);

        objectives = new ObjectiveTracker(gameM, this);

        audio = new AudioSystem();

        // UI rendering - batch and font for text
        uiBatch = new PolygonSpriteBatch();
        font = gameM.textureManager.getFont("MediumFont");

        notifier = new Notifier(gameM, uiStage.getWidth(),
                uiStage.getHeight());

        // Effect manager - draws effects through the layer-based pipeline
        effectManager = new EffectManager(gameM, this);

        hud=new EngineControls(gameM, this);
        // Input recording and replay
        recorder=new InputRecorder(gameM, this, hud, playMode, levelInfo);
        // A touch of the screen counts as input (button 6): it starts the frozen world and is
        // recorded with the run.
        recorder.setTouchEnabled(true);

    }

    /**
     * Uses frameCount to choose the loading phases. It runs before updateFrame increments the
     * count, so render 1 sees 0 (PRE_LOADING), render 2 sees 1 (LOADING), and render 3 sees 2
     * (WARMING_UP). Renders 4 and 5 see 3 and 4 and change nothing. Render 6 sees 5 and switches
     * to READY_TO_PLAY, which gives three warm-up renders.
     */
    private void updateState() {
        switch (this.frameCount) {

            case 0:
                this.state = GameState.PRE_LOADING;
                this.recorder.setActive(false);
                break;
            case 1:
                this.state = GameState.LOADING;
                break;
            case 2:
                this.state = GameState.WARMING_UP;
                break;

            default:
                // Only WARMING_UP is advanced here. Once other code has set PLAYING, PAUSED, ENDED
                // or any other phase, this branch leaves it as it is.
                if(this.frameCount>=5&&this.state==GameState.WARMING_UP) {
                    this.state=GameState.READY_TO_PLAY;
                    // The recorder stays inactive from frame 0 until here, so no input is taken or
                    // recorded during loading and warm-up.
                    this.recorder.setActive(true);
                }

        }
    }


    /**
     * Increments frameCount and then does the work for the current phase. LOADING builds the
     * level, and every later phase runs stepCount fixed steps of 0.0167 s. Inside a step the order
     * matters: the tutorial, then input, then the physics step, then the actors that depend on it,
     * then parking bodies, then the objective and death checks. Several early returns end the
     * whole frame, not just one step, so later steps and updates are skipped.
     */
    private void updateFrame() {
        this.frameCount++;

        switch (this.state) {

            case PRE_LOADING:
                break;
            case LOADING:

                // Runs on exactly one frame, because updateState changes LOADING to WARMING_UP on
                // the next render.
                this.loadLevel();

                break;
            case END_ANIMATION:
            case WARMING_UP:
            case PLAYING:
            case READY_TO_PLAY:
            case PAUSED:
            case CUT_SCENE:
            case ENDED:
            case TUTORIAL_BREAK:
                // Sets stepCount and fixedStep for the loop below, and also replaces frameTime
                // with this frame's delta.
                this.computeTimestep(this.stepMode);
                this.game.audioDirector.update(frameTime);
                this.musicController.update(frameTime);

                this.tweenManager.update(frameTime);

                // Advance the simulation in fixed steps.
                for (int step = 0; step < this.stepCount; step++) {
                    // Runs before the pause check, so the tutorial keeps advancing during PAUSED
                    // and TUTORIAL_BREAK while everything else stops.
                    this.tutorial.update(fixedStep);

                    // Paused states stop before any frame-dependent actor is updated.
                    if(this.state==GameState.PAUSED||this.state==GameState.TUTORIAL_BREAK) return;

                    this.updateInput(fixedStep);
                    // The world stays frozen here: updateInput changes READY_TO_PLAY to PLAYING on
                    // the first input, and until that happens the frame returns before any physics
                    // step.
                    if(this.state==GameState.READY_TO_PLAY)return;
                    // Box2D step with 8 velocity and 3 position iterations. The contact listener
                    // runs inside this call and only fills destroyedBodies.
                    this.physicsWorld.step(fixedStep, 8, 3);
                    this.mainStage.act(fixedStep);

                    for (Drawbridge drawbridge : levelData.spawners) drawbridge.update(fixedStep);

                    for (PrismaticDriver driver : levelData.pistons) driver.update(fixedStep);
                    for (ActorSystem emitter : levelData.actorSystems) emitter.update(fixedStep);
                    for (Fadable fadable : levelData.lights) fadable.fade(fixedStep);
                    for (WaterArea water : levelData.specialRegions) {
                        water.update(fixedStep);
                        water.updateWater(fixedStep);
                    }
                    this.orbitRing.updateItems(fixedStep);
                    overlayLayers.update(fixedStep);
                    this.effectManager.update(fixedStep);
                    this.thrustTrail.update(fixedStep);

                    // Park the bodies hit during the physics step far outside the level.
                    PhysicsEntity entity;
                    // Runs after the step because Box2D locks the world during the step and its
                    // callbacks. The entities are moved far away and put to sleep instead of being
                    // destroyed. If the same entity was added twice, it is simply moved twice.
                    for (Iterator<PhysicsEntity> i = this.destroyedBodies.iterator(); i.hasNext();) {
                        entity = i.next();
                        entity.setTransform(-100000, -100000, 0);
                        entity.setAwake(false);

                    }
                    this.destroyedBodies.clear();

                    // A true result from the objectives ends this frame's stepping at once, skipping
                    // the death checks and the remaining steps.
                    if(this.objectives.update(fixedStep)) return;
                    // When this result is false, the else-branch below starts a GameOverTransition
                    // with true. An expired life is checked first and takes precedence.
                    boolean alive=levelData.cargoTracker.isOverLimit(fixedStep);
                    // getLife() can be null; in that case only the cargo result can end the run.
                    if(this.player.getLife()!=null&&this.player.getLife()
                            .isExpired()){
                        // Causes 2 and 4 also clear all effects. The contact listener uses cause 2
                        // when a laser hits the ship.
                        switch(this.player.getLife().getExpiredCause()) {
                            case 2:
                            case 4:
                                this.effectManager.clearAll();
                        }
                        // A death is counted only while the state is neither END_ANIMATION nor
                        // ENDED.
                        if (state != GameState.END_ANIMATION && state != GameState.ENDED) session.incrementDeaths();
                        new GameOverTransition(this.game, this, false);
                    }else {
                        if(!alive){
                            new GameOverTransition(this.game, this, true);


                        }
                    }

                    this.miniGames.update(fixedStep);
                    lighting.update(fixedStep);
                    // Adds 17 ms of play time for each 0.0167 s step; for example, 60 steps add
                    // 1020 ms.
                    session.addPlayingTime(17);
                    if (this.endGameScreen!=null) {
                        endGameScreen.update(fixedStep);
                    }
                    // Sockets are updated after the physics step and the death checks, so they see
                    // this step's body positions.
                    for(Socket socket : levelData.attachments)
                    {
                        socket.update();
                    }
                    this.hud.awardsPanel.fade(fixedStep);
                    this.notifier.update(fixedStep);
                }

                break;
        }
    }

    /**
     * A replay always goes back to screen 2. Otherwise the back key pauses a run that can be
     * paused, or, from PAUSED or ENDED, goes to screen 2 and then calls saveReplay, which only
     * writes anything in RECORD mode. In any other state the key does nothing.
     */
    private void handleBackKey() {
        // While the level-complete overlay asks for a replay name the back key is ignored.
        if (this.endGameScreen!=null&&endGameScreen.savingReplay) return;
        if(playMode!= RecordMode.REPLAY)
        {
            if(this.canPause()){
                this.pauseRun();
            }
            else {
                if(this.state==GameState.PAUSED||state==GameState.ENDED){
                    this.game.screenManager.setScreen(2);
                    this.saveReplay();
                }
            }
        }else{
            this.game.screenManager.setScreen(2);
        }
    }

    /**
     * Splits the frame time plus the previous leftover into whole 0.0167 s steps. Example: a delta
     * of 0.04 with 0.01 left over gives 0.05, so stepCount is 2 and accumulator becomes 0.05 −
     * 0.0334 = 0.0166. Warm-up frames always run one step and do not touch the accumulator.
     */
    private void computeTimestep(SpawnMode stepMode) {

        if(this.state==GameState.WARMING_UP){
            this.stepCount=1;
            this.fixedStep = 0.0167f;
            return;
        }

        // frameTime already holds this frame's delta, because render set it (scaled by timeScale
        // in replays) before updateFrame called this.
        this.frameTime += this.accumulator;//frametime

        // Compute how many physics steps must be executed this frame.
        this.stepCount = (int) (this.frameTime / 0.0167f);
        this.accumulator = this.frameTime - (this.stepCount * 0.0167f);


        // Take the next frame time from the current delta.
        this.frameTime=Gdx.graphics.getDeltaTime();
        // Replays scale the next frame time by timeScale, which is 4 while the screen is touched,
        // to fast-forward.
        if(playMode== RecordMode.REPLAY)
            this.frameTime=frameTime*this.timeScale;

         this.fixedStep = 0.0167f;
    }

    /**
     * Installed only on physicsWorld. Laser bodies found in postSolve are queued rather than
     * moved, because the world is locked while callbacks run.
     */
    private void setupContactListener(final World world) {
        world.setContactListener(new ContactListener() {
            @Override
            public void postSolve(Contact contact, ContactImpulse contactImpulse) {

                // Get the bodies involved in the collision contact.
                Body bodyA = contact.getFixtureA().getBody();
                Body bodyB = contact.getFixtureB().getBody();

                // Game entities are stored as the bodies' user data.
                Object userDataA = bodyA.getUserData();
                Object userDataB = bodyB.getUserData();

                // Bodies whose user data is not a PhysicsEntity give null here, and every check
                // below tests for null first.
                PhysicsEntity a = userDataA instanceof PhysicsEntity ? (PhysicsEntity) userDataA : null;
                PhysicsEntity b = userDataB instanceof PhysicsEntity ? (PhysicsEntity) userDataB : null;

                // A laser touching anything is queued for parking and explodes. The point is the
                // laser's centre plus a 10-unit vector turned by its rotation + 90°: at rotation 0
                // the vector (−10, 0) becomes (0, −10).
                if(a!=null&&a.name.equalsIgnoreCase("Laser01")){
                    destroyedBodies.add(a);

                    Vector2 dir=new Vector2(-10,0);

                    dir.rotate(a.getRotation()+90);
                    effectManager.explode(1, a.getX(Align.center) + dir.x, a.getY(Align.center) + dir.y, true);
                    if (b!=null) {
                        if(b.name!=null&&b.name.equalsIgnoreCase("Ship")){
                            session.onHit();
                            PlayerShip ship = levelData.player;
                            // The ship takes the 100-point hit with cause 2 only when it has no
                            // exhaust or its exhaust is not active. session.onHit is counted
                            // either way.
                            if(ship.exhaust==null||!ship.exhaust.active){
                                ship.getLife().consume(100, 2);
                            }
                        }
                    }

                }
                // The same handling with the fixture order reversed, so a laser is caught
                // whichever fixture it is. If both bodies are lasers, both are queued.
                if(b!=null&&b.name.equalsIgnoreCase("Laser01")){
                    destroyedBodies.add(b);

                    Vector2 dir=new Vector2(-10,0);

                    dir.rotate(b.getRotation()+90);
                    effectManager.explode(1, b.getX(Align.center) + dir.x, b.getY(Align.center) + dir.y, true);
                    if (a!=null) {
                        if(a.name!=null&&a.name.equalsIgnoreCase("Ship")){
                            session.onHit();
                            PlayerShip ship = levelData.player;
                            if(ship.exhaust==null||!ship.exhaust.active){
                                ship.getLife().consume(100, 2);
                            }
                        }
                    }

                }


                // The ship touching a static body spawns sparks at the contact points.
                if (a != null && a.name.equalsIgnoreCase("Ship") && bodyB.getType() == BodyDef.BodyType.StaticBody
                        || b != null && b.name.equalsIgnoreCase("Ship") && bodyA.getType() == BodyDef.BodyType.StaticBody) {
                    // Loop through all the contact points of the collision.
                    for (Vector2 contactPoint : contact.getWorldManifold().getPoints()) {
                        // Check is the contact point is valid.
                        if (contactPoint.x != 0 || contactPoint.y != 0) {
                            // Spawn sparks on the contact point.
                            thrustTrail.emit(player,contactPoint.x, contactPoint.y, contactImpulse.getNormalImpulses(),frameCount);
                            // Invalidate the contact point so it is not used again.
                            contactPoint.x = 0;
                            contactPoint.y = 0;
                        }
                    }

                    // onCollision is called only while session.hasCollided is false.
                    if(!session.hasCollided) {
                        session.onCollision();
                    }
                }
            }

            @Override
            public void beginContact(Contact contact) {
                // Box2D does not fix the fixture order, so both orders are tested, and a contact
                // between two water areas or two plain entities is ignored.
                Body bodyA = contact.getFixtureA().getBody();
                Body bodyB = contact.getFixtureB().getBody();

                Object userDataA=bodyA.getUserData();
                Object userDataB=bodyB.getUserData();

                // Water contacts are matched in either fixture order. beginContact and endContact
                // use the same test, so each onEnter() call is paired with a removeBody().
                if(userDataA instanceof WaterArea&&userDataB instanceof PhysicsEntity){
                    WaterArea water=(WaterArea)userDataA;
                    PhysicsEntity entity=(PhysicsEntity)userDataB;
                    water.onEnter(entity);

                }else if(userDataB instanceof WaterArea&&userDataA instanceof PhysicsEntity){
                    WaterArea water=(WaterArea)userDataB;
                    PhysicsEntity entity=(PhysicsEntity)userDataA;
                    water.onEnter(entity);

                }



            }
            @Override
            public void endContact(Contact contact) {

                Body bodyA = contact.getFixtureA().getBody();
                Body bodyB = contact.getFixtureB().getBody();

                Object userDataA=bodyA.getUserData();
                Object userDataB=bodyB.getUserData();

                // Uses the same type test as beginContact, so each onEnter above is matched by a
                // removeBody here when the contact ends.
                if(userDataA instanceof WaterArea&&userDataB instanceof PhysicsEntity){
                    WaterArea water=(WaterArea)userDataA;
                    PhysicsEntity entity=(PhysicsEntity)userDataB;
                    water.removeBody(entity);

                }else if(userDataB instanceof WaterArea&&userDataA instanceof PhysicsEntity){
                    WaterArea water=(WaterArea)userDataB;
                    PhysicsEntity entity=(PhysicsEntity)userDataA;
                    water.removeBody(entity);

                }

            }

            // Left empty, so Box2D resolves every contact normally; nothing is filtered or
            // disabled here.
            @Override
            public void preSolve(Contact contact, Manifold manifold) {

            }


        });
    }





    Vector2 scratchVector = new Vector2();


    /**
     * Draws the layers back to front, so each later draw covers the earlier ones: background,
     * chains, tile map, stage actors, water, RayHandler lighting, the layers above the shading,
     * and then the UI. Each batch is ended before another batch, the map renderer or a stage draw
     * starts, because a libGDX batch throws if begin is called while it is already drawing.
     */
    private void renderFrame() {
        switch (this.state) {

            case PRE_LOADING:
            case LOADING:
                this.camera.update();
                // The loading text is drawn with the main camera's matrix on the UI batch.
                uiStage.getBatch().setProjectionMatrix(this.camera.combined);
                Batch batch = uiStage.getBatch();
                batch.begin();
                String text = game.strings.get("Loading");
                // The fixed offsets 100 and 20 roughly centre the text, whatever its real size.
                font.draw(batch, text, (uiStage.getWidth() - 100) / 2f, (uiStage.getHeight() - 20) / 2f);
                batch.end();
                break;
            case WARMING_UP:
            case PAUSED:
            case CUT_SCENE:
            case ENDED:

            case END_ANIMATION:
            case READY_TO_PLAY:
            case TUTORIAL_BREAK:
            case PLAYING:
                // Interpolate turret offsets for the remaining frame time.

                this.updateBodies();
                // The camera moves by the time simulated this frame; for example, 2 steps give
                // 0.0334 s.
                this.cameraController.update(this.stepCount * this.fixedStep);
                this.camera.update();


                this.mainStage.getBatch().setProjectionMatrix(this.camera.combined);

                this.mainStage.getBatch().begin();
                background.update();
                background.draw(this.mainStage.getBatch());



                this.effectManager.draw(this.mainStage.getBatch(), RenderStage.AFTER_BACKGROUND);

                lighting.draw(this.mainStage.getBatch(), RenderStage.AFTER_BACKGROUND, false);

                this.thrustTrail.draw(this.mainStage.getBatch());

                this.mainStage.getBatch().end();

                // Chain fills use the separate polygon batch because they are polygon shapes. They
                // are drawn at the origin with the camera matrix, so their positions come from the
                // shapes themselves.
                if (this.chains.size()>0) {
                    this.uiBatch.setProjectionMatrix(this.camera.combined);
                    this.uiBatch.begin();

                    // Render the chain fill textures with the active camera.
                    for(int i=0;i<this.chains.size();i++) {
                        this.uiBatch.draw(this.chains.get(i).shape,0,0);
                    }
                    this.uiBatch.end();

                }




                this.mainStage.getBatch().setProjectionMatrix(this.camera.combined);
                this.mainStage.getBatch().begin();

                for(ChainEdges chain:chains){
                    for (Sprite sprite : chain.edges) {
                        sprite.draw( this.mainStage.getBatch());
                    }
                }
                // Ended here because mapRenderer.render and mainStage.draw start their own
                // batches.
                this.mainStage.getBatch().end();

                this.mapRenderer.setView(this.camera);
                this.mapRenderer.render();
                this.mainStage.draw();
                profile("Profile 6:");
                this.mainStage.getBatch().begin();
                this.checkpoints.drawBelow(this.mainStage.getBatch());


                orbitRing.draw(this.mainStage.getBatch(), this.frameTime);

                overlayLayers.draw(this.mainStage.getBatch(), this.frameTime, RenderStage.AFTER_STAGE);

                this.effectManager.draw(this.mainStage.getBatch(), RenderStage.AFTER_STAGE);


                miniGames.draw(this.mainStage.getBatch(), this.frameTime);
                for (WaterArea water : levelData.specialRegions) {
                    water.draw(this.mainStage.getBatch());
                }

                lighting.draw(this.mainStage.getBatch(), RenderStage.AFTER_STAGE, false);
                this.mainStage.getBatch().end();
                profile("Profile 7:");
                // Water is rendered a second time outside any batch, after the sprite pass of the
                // water above.
                for (WaterArea water : levelData.specialRegions) {
                    water.renderWater();
                }



                // RayHandler shades everything drawn so far. The AFTER_SHADING layers that follow
                // are drawn on top of the lighting.
                lights.setCombinedMatrix(this.camera.combined);
                lights.updateAndRender();
                this.mainStage.getBatch().begin();
                // Render the effect manager's effects - objects above the lighting
                this.effectManager.draw(this.mainStage.getBatch(), RenderStage.AFTER_SHADING);
                lighting.draw(this.mainStage.getBatch(), RenderStage.AFTER_SHADING, false);
                this.checkpoints.drawAbove(this.mainStage.getBatch());
                this.checkpoints.drawLabels(this.mainStage.getBatch());
                this.mainStage.getBatch().end();

                // uiStage acts once per render with the frame time, not once per fixed step.
                uiStage.act(this.frameTime);


                Batch secondBatch=uiStage.getBatch();
                secondBatch.begin();

                notifier.draw(secondBatch);
                hud.draw(secondBatch, this.frameTime);
                this.hud.awardsPanel.draw(secondBatch, this.frameTime);

                secondBatch.end();



                lighting.draw(this.mainStage.getBatch(), RenderStage.BEFORE_UI_GAMEBATCH, true);
                lighting.draw(uiStage.getBatch(), RenderStage.BEFORE_UI_UIBATCH, true);
                uiStage.draw();


                // The level-complete overlay is drawn after uiStage.draw, so it covers the stage
                // UI.
                secondBatch.begin();

                if(endGameScreen!=null){
                    endGameScreen.draw(secondBatch);

                }
                secondBatch.end();


                // The crosshair controller is only updated and drawn on the pause and end screens,
                // after the level-complete overlay.
                if((recorder.crosshair!=null&&(state==GameState.ENDED||state==GameState.PAUSED))){
                    recorder.crosshair.applyOffset(frameTime);
                    secondBatch.begin();
                    recorder.crosshair.draw(secondBatch);
                    secondBatch.end();
                }

                // During warm-up everything drawn this frame is cleared before the frame is shown.
                if(state==GameState.WARMING_UP)Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

                profile("Profile END:");
                break;
        }
    }


    /**
     * Interpolates by the leftover time that has not yet been simulated: a body moving at 2 m/s
     * with accumulator 0.01 is shifted by metersToPixels(0.02). Sleeping bodies are skipped and
     * keep their last offsets. While paused, the offsets are zeroed so bodies show at their exact
     * positions.
     */
    private void updateBodies() {
        if(state==GameState.PAUSED){
            for(PhysicsEntity entity: this.levelData.entities){
                if(!entity.body.isAwake()) continue;
                entity.rotationOffset = 0;
                Vector2 offset=entity.offset;
                offset.x =0;
                offset.y =0;
            }
        }else {
            for (PhysicsEntity entity : this.levelData.entities) {

                if (!entity.body.isAwake()) continue;
                float angle = entity.body.getAngularVelocity() * accumulator;
                entity.rotationOffset = (float) Math.toDegrees(angle);
                Vector2 offset=entity.offset;
                offset.x = app.game.GameScreen.metersToPixels(entity.body.getLinearVelocity().x * accumulator);
                offset.y = app.game.GameScreen.metersToPixels(entity.body.getLinearVelocity().y * accumulator);

            }
        }
    }

    /**
     * Used by handleBackKey and by pause() through pauseIfPlaying.
     */
    private boolean canPause() {
        // This is only true outside replays, in PLAYING or READY_TO_PLAY, and only while the
        // recorder is active.
        if(playMode!= RecordMode.REPLAY&&(this.state== GameState.PLAYING||this.state==GameState.READY_TO_PLAY)&&recorder.isActive()){
            return true;
        }
        return false;
    }

    // Profiling hook; intentionally does nothing.
    private void profile(String label) {
    }




    /**
     * Number of fixed steps to run this frame. It starts at 1, and computeTimestep recalculates it
     * every frame.
     */
    int stepCount = 1;
    /**
     * Length of one fixed physics step in seconds, about 60 steps per second. addPlayingTime adds
     * 17 ms for each step.
     */
    float fixedStep = 0.0167f;
    int stepIndex = 0;
    /**
     * Incremented at the start of every updateFrame, and read by updateState and by the spark
     * emitter in the contact listener.
     */
    public int frameCount=0;

    /**
     * Restarted with 4 and false each time loadLevel runs.
     */
    CountdownTimer loadTimer = new CountdownTimer();
    /**
     * Counts down in updateInput, so button 4 can start a new transition at most once per second.
     */
    public float cooldownTimer;//In Seconds


    /**
     * Only RECORD mode saves. The recorder is finished first if needed, then the record is packed
     * as levelId;time;score;profileId;STATE, for example ending in ";ENDED", and encoded by
     * RecordCodec. The saving runs as a ReplaySaveTask queued on uiManager.
     */
    public void saveReplay() {



        if(playMode==RecordMode.RECORD){
            if(!recorder.isFinished()) {
                recorder.finish();
            }

            ReplayData saveRecord = recorder.createSaveRecord();
            String joined = saveRecord.levelId + ";" + saveRecord.time + ";" +
                    saveRecord.score + ";" +
                    game.profile.getId() + ";" + state.name();

            game.uiManager.add(new ReplaySaveTask(game, RecordCodec.encode(joined)));


        }
    }

    /**
     * The input handlers here return false, so the multiplexer set up in show also passes each
     * event on to uiStage.
     */
    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }


    @Override
    public boolean touchDragged(int screenX, int screenY,int pointer) {
        return false;
    }

    /**
     * A zooms in and X zooms out by a factor of 2; for example, zoom 1 becomes 0.5 after A. Back
     * and Backspace are also passed on to uiStage, because the method returns false.
     */
    @Override
    public boolean keyUp(int keycode) {
        int zoomMultiple=2;

        if(keycode == Input.Keys.A)
            camera.zoom*=1f/zoomMultiple;
        if(keycode == Input.Keys.X)
            camera.zoom*=zoomMultiple;
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.BACKSPACE) {
            handleBackKey();
        }


        return false;
    }



    /**
     * Builds the whole level in an order the code depends on: the map, then the worlds, then
     * lights and levelData, then regions and actors (which give the player), then walls, lights
     * and checkpoints (which need the player), then the remaining managers. Everything assigned
     * here is null before the LOADING frame.
     */
    protected void loadLevel() {
        // Mipmaps with linear filtering keep the map tiles smooth when the camera zooms out.
        TmxMapLoader.Parameters params = new TmxMapLoader.Parameters();
        params.textureMagFilter = Texture.TextureFilter.Linear;
        params.textureMinFilter = Texture.TextureFilter.MipMapLinearLinear;
        params.generateMipMaps = true;

        this.loadTimer.restart(4, false);


        TmxMapLoader loader = new TmxMapLoader();

        String name = levelInfo.fileName;
        this.mapData = loader.load("data/levels/" + name, params);


        // Load this level's chain textures.
        Texture chainTexture = game.textureManager.getTexture("PolyRepeat.png", true);
        // Repeat wrapping lets chain fills tile the texture across shapes larger than the texture.
        chainTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        chainBuilder = new ChainBuilder(new TextureRegion(chainTexture));
        chains = chainBuilder.build(mapData, game);


        //Map renderer
        mapRenderer = new OrthogonalTiledMapRenderer(mapData);

        // Only physicsWorld gets the contact listener and gravity. lightWorld has no gravity and is
        // the world the RayHandler casts against.
        physicsWorld = new World(new Vector2(0, -1.0f), true);
        // The listener has to be installed before any body is created, so it sees every contact.
        setupContactListener(physicsWorld);
        lightWorld = new World(new Vector2(0, 0), true);


        //lighting
        lights = new RayHandler(lightWorld, (int) (1280.0f * game.profile.lightScale), (int) (game.profile.lightScale
                * 720.0f));
        rayCallback = new GroundRayCallback();


        // The RayHandler above renders its light map at 1280x720 scaled by lightScale; 0.5, for
        // example, gives 640x360. Ambient light is a dim grey with shadows on.
        lights.setAmbientLight(new Color(0.1f, 0.1f, 0.1f, 0.3f));
        lights.setShadows(true);



        this.thrustTrail = new ThrustTrail(game,this,500,500);
        // A new session is created on each load, so hit, collision, death and play-time counts
        // start from zero.
        session=new LevelSession(game,this);

        // LevelState receives the worlds, lights and stage. The builders below fill its lists
        // (spawners, pistons, specialRegions and others), which updateFrame and renderFrame loop
        // over.
        this.levelData=new LevelState(physicsWorld, game,this, lights, mainStage);
        // Build bodies and actors from the map.
        MapBodyBuilder.buildSpecialRegions(game,mapData, physicsWorld,levelData,mainStage, app.game.GameScreen.metersToPixels(1f));
        MapActorBuilder.buildActors(mapData, physicsWorld,lightWorld,lights, this,game,levelData);
        // The player is only available after buildActors, so anything that needs it is created
        // below.
        this.player=levelData.player;


        // With sleeping turned off, the player's body is always awake, so updateBodies never skips
        // it.
        this.player.body.setSleepingAllowed(false);
        this.cameraController.follow(player);

        // Add map walls to the physics world.
        MapBodyBuilder.buildPhysicsBodies(mapData, app.game.GameScreen.metersToPixels(1f),physicsWorld);
        MapBodyBuilder.buildPhysicsBodies(mapData, 1, lightWorld);
        MapBodyBuilder.buildLights(mapData, app.game.GameScreen.metersToPixels(1f),lights, game.random, this,game);

        this.checkpoints=new CheckpointManager(game, this, player);
        MapBodyBuilder.buildCheckpoints(game,this,mapData, app.game.GameScreen.metersToPixels(1f),lights,this.checkpoints);
        miniGames=new MiniGameManager(game,this,mapData);

        orbitRing = new OrbitRing(game, this);
        overlayLayers=new OverlayLayers(game,this);

        Texture backgroundTexture = game.textureManager.getTexture("background.png", true);

        this.background=new TileGrid(backgroundTexture,camera,mainStage,1f);

        pauseMenu=new PauseMenu(game,this);

        tutorial=new TutorialController(game,this);

        // For this one level id, the SafeBox mini-game is loaded and started as part of loading.
        if (levelInfo.name.equals("8a4523d99bac4fe3902ba30cb605ad14")) {
           this.miniGames.loadGame("SafeBox");
               this.miniGames.startMiniGame("SafeBox");
        }

    }
    TutorialController tutorial;
    TiledMap mapData;
    OrthogonalTiledMapRenderer mapRenderer;

    ChainBuilder chainBuilder;



    /**
     * Set in the constructor; true only when difficulty is 0.
     */
    public boolean isNormalDifficulty=false;





    public World physicsWorld;
    private MouseJoint mouseJoint;
    public World lightWorld;
    // For lighting.
    public RayHandler lights;
    public GroundRayCallback rayCallback;



    /**
     * Stays null until the level-complete overlay is assigned. updateFrame, renderFrame and
     * handleBackKey check it for null before using it.
     */
    public EndGameScreen endGameScreen=null;
    PauseMenu pauseMenu=null;



    public LevelSession session=null;


    public LevelDefinition levelInfo=null;
    public LevelSave levelSave=null;
    PlayerShip player;


    ArrayList<ChainEdges> chains = null;
    public TileGrid background;

    SpawnMode stepMode=SpawnMode.FIXED;

    /**
     * Set to the frame's delta at the start of render, scaled by timeScale in replays, and used by
     * tweens, audio, music and all the once-per-render drawing.
     */
    public float frameTime = 0.0167f;

    /**
     * 4 while the screen is touched and 1 otherwise; only replays apply it.
     */
    public float timeScale=1;
    /**
     * Leftover simulation time, always less than one 0.0167 s step after computeTimestep.
     * updateBodies uses it for interpolation.
     */
    public float accumulator = 0;

    /**
     * The rendering flag is true for the whole frame, so a dispose call made during this frame is
     * put off. uiManager is updated with the raw delta before the replay scaling is applied.
     */
    @Override
    public void render(float delta) {
        this.rendering = true;

        this.frameTime =Gdx.graphics.getDeltaTime();
        this.game.uiManager.update(this.frameTime);
        // In a replay, holding a touch makes the game run four times as fast: a delta of 0.0167
        // becomes 0.0668, about 4 steps.
        this.timeScale =Gdx.input.isTouched()?4:1;
        if(this.playMode== RecordMode.REPLAY)
            this.frameTime=frameTime*this.timeScale;
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        // Order matters: updateState chooses the phase from frameCount before updateFrame
        // increments it, and renderFrame draws the state that update left.
        this.updateState();
        this.updateFrame();
        this.renderFrame();
        this.rendering = false;
    }

    public LevelState levelData;
    public CheckpointManager checkpoints;
    public ThrustTrail thrustTrail;
    public OrbitRing orbitRing;

    public MiniGameManager miniGames;

    public OverlayLayers overlayLayers;

    //Collision Handling: bodies to park after the physics step.
    public ArrayList<PhysicsEntity> destroyedBodies = new ArrayList<>();
    float elapsedTime;
    Vector3 touchPoint = new Vector3();


    /**
     * Disables ship input, shows the pause menu and moves the crosshair next to the screen centre.
     * The HUD and updateFrame then see PAUSED and stop stepping after the tutorial.
     */
    public void pauseRun() {



        this.hud.awardsPanel.beginFadeOut();

        player.setInputEnabled(false);
        this.pauseMenu.setVisible(true);
        this.state=GameState.PAUSED;
        if(this.recorder.crosshair!=null) {
            recorder.crosshair.image.setX(uiStage.getCamera().viewportWidth / 2 + 100);
        }
        // Input is switched off together with the state change. resumeRun() turns it back on.
        this.recorder.setActive(false);
    }

    /**
     * Always switches to PLAYING, whichever state the run was paused from.
     */
    public void resumeRun() {

        this.pauseMenu.setVisible(false);

        this.state=GameState.PLAYING;
        this.recorder.setActive(true);

    }
    private QueryCallback queryCallback = new QueryCallback() {
        @Override
        public boolean reportFixture(Fixture fixture) {
            if (fixture.testPoint(app.game.GameScreen.pixelsToMeters(touchPoint.x), app.game.GameScreen.pixelsToMeters(touchPoint.y))) {
                mouseJointDef.bodyB = fixture.getBody();
                if (mouseJointDef.bodyB.getType() != BodyDef.BodyType.DynamicBody)
                    return true;

                mouseJointDef.target.set(app.game.GameScreen.pixelsToMeters(touchPoint.x), app.game.GameScreen.pixelsToMeters(touchPoint.y));
                mouseJoint = (MouseJoint) physicsWorld.createJoint(mouseJointDef);

                return false;
            } else
                return true;
        }
    };

    private MouseJointDef mouseJointDef;

    @Override
    public boolean buttonUp(Controller controller, int buttonCode) {
        return false;
    }

    /**
     * This screen comes first in the multiplexer. Its handlers return false, so every event also
     * reaches uiStage.
     */
    @Override
    public void show() {
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(this);
        multiplexer.addProcessor(uiStage);
        Gdx.input.setInputProcessor(multiplexer);

    }

    @Override
    public void disconnected(Controller controller) {

    }

    @Override
    public boolean buttonDown(Controller controller, int buttonCode) {

        // The first controller event binds the controller and creates the crosshair, only once.
        // axisMoved does the same, so either event may come first.
        if(recorder.controller==null) {
            recorder.controller=controller;
            recorder.crosshair=new Crosshair(this.game,uiStage);
            System.out.println("Controller set up");
        }
        // The controller's back button is read from the profile and handled like the back key,
        // without updating the crosshair.
        if(game.profile.controllerBackKey==buttonCode){
            this.handleBackKey();
            return false;
        }


        if(this.state==GameState.ENDED||state==GameState.PAUSED){
            // Crosshair moves happen only on the pause and end screens, the same states in which
            // renderFrame draws it.
            recorder.crosshair.updatePosition();
        }

        return false;
    }

    @Override
    public void connected(Controller controller) {

    }

    /**
     * Binds the controller and creates the crosshair if no button has done so yet, then passes
     * every axis change to it in any state. The crosshair is only drawn while paused or ended.
     */
    @Override
    public boolean axisMoved(Controller controller, int axisCode, float value){

        if(recorder.controller==null) {
            recorder.controller=controller;
            recorder.crosshair=new Crosshair(this.game,uiStage);
        }

        recorder.crosshair.updateOffset(axisCode, value);



        return false;
    }

    /**
     * M prints the world coordinates under the mouse, taken from the camera's unproject of the
     * pointer position.
     */
    @Override
    public boolean keyDown(int keyCode) {

        if (keyCode == Input.Keys.M) {
            Vector3 p = camera.unproject(new Vector3(
                    Gdx.input.getX(),
                    Gdx.input.getY(), 0));
            System.out.println("World : (" + (int) p.x + ","
                    + (int) p.y + ")");

        }
        return false;
    }

    @Override
    public void resume() {

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /**
     * Runs once per fixed step. It reads the recorder's buttons (1 right, 2 left, 3 emergency, 4
     * transition, 5 action) and turns them into ship commands. Before any of this it changes
     * READY_TO_PLAY to PLAYING on the first input, and the rest of the method runs in that same
     * step.
     */
    protected void updateInput(float delta) {
        // Polls the recorder once per step; the result is true when there was any input in this
        // step.
        boolean hadAny = this.recorder.update();

        if (this.state == GameState.READY_TO_PLAY) {
            if (!hadAny && !this.recorder.wasButtonJustPressed()) {
                return;
            }

            this.state = GameState.PLAYING;
            this.hud.awardsPanel.beginFadeOut();
            // Play starts here, so the timed objectives start counting now.
            this.objectives.start();

        }

        // Example: after button 4 sets the timer to 1, it drops by 0.0167 each step and reaches 0
        // after about 60 steps.
        if(cooldownTimer>0){
            cooldownTimer-=delta;
        }else {
            cooldownTimer=0;
        }

        if (recorder.isButtonDown((byte) 4)
            && cooldownTimer<=0) {

            new GameOverTransition(this.game, this, true);
            cooldownTimer=1;
        }

        boolean leftHeld = this.recorder.isButtonDown((byte) 2);

        boolean rightHeld = this.recorder.isButtonDown((byte) 1);

        // Holding both keeps the current thrust.
        if (rightHeld&&!leftHeld) {

            player.setThrust(1,delta);
        } else if(leftHeld&&!rightHeld){
            player.setThrust(2,delta);
        } else if(!leftHeld||!rightHeld){

            // Reached when neither button is held, which stops thrust.
            player.setThrust(0,0);

        }

        // Toggle the body link on a fresh press of the action button.
        boolean currentAction = this.recorder.isButtonDown((byte) 5);

        // Only the step where the button goes from up to down toggles the tether, so holding it
        // does not toggle it on every step.
        if (currentAction&&!this.wasHoldingAction) {
            if (this.player.tether!=null) {
                this.player.tether.toggle();
            }
        }
        this.wasHoldingAction=currentAction;

        // Called on every step while the button is held, not only when it is first pressed.
        if(recorder.isButtonDown((byte) 3)) {
            this.levelData.player.startEmergency();
        }
        this.hud.flip.setProgress(levelData.player.emergencyCooldown.getProgressPercent());
    }

    /**
     * Button 5's state in the previous step, used for the press detection above.
     */
    boolean wasHoldingAction=false;

    /** The result of a finished run: its play time in ms (lower is better). */
    public final RunResult result = new RunResult();

    /**
     * A mutable holder: result stays the same object while its value is written later.
     */
    public static class RunResult {
        public int value;
    }

    /** Hides and disables the HUD controls once the level has ended. */
    public void hideGameplayUi() {
        this.hud.setControlsEnabled(false);
    }

    public RecordMode playMode;
    public int difficulty;
    public app.game.GameScreen game;

    /** True while render runs; set once the disposal has been put off to the next frame. */
    private boolean rendering = false;
    /**
     * Makes only the first dispose call during a render queue a later call. postRunnable runs that
     * call on the render thread before the next frame.
     */
    private boolean disposeQueued = false;

    @Override
    public void dispose() {
        // The screen is replaced (restart, next level, menu) from inside its own render: during a
        // physics step or while its UI stage handles a click. Its worlds, lights and stages are
        // still in use until that render returns, so they are released at the start of the next
        // frame.
        if (rendering && !disposeQueued) {
            disposeQueued = true;
            Gdx.app.postRunnable(this::dispose);
            return;
        }
        // Stops controller events from reaching the disposed screen.
        Controllers.removeListener(this);


        // Each resource is null-checked because dispose can run before the LOADING frame, when
        // loadLevel has not created them yet.
        if (mapData!=null) {
            mapData.dispose();
        }
        if(physicsWorld!=null) physicsWorld.dispose();
        if(lightWorld!=null) lightWorld.dispose();
        if (lights!=null) {
            // removeAll and dispose each have their own try, so a failure in one still lets the
            // other and the rest of dispose run.
            try {
                lights.removeAll();
            } catch (Exception e) {
                // ignore cleanup failures
            }
            try {
                lights.dispose();
            } catch (Exception e) {
                // ignore cleanup failures
            }
        }
        if(audio!=null) audio.dispose();
        if(uiBatch!=null) uiBatch.dispose();
        if(mainStage!=null) mainStage.dispose();
        if(this.uiStage!=null) uiStage.dispose();
        if(this.effectManager!=null){
            effectManager.dispose();
        }

    }



    @Override
    public void pause() {
        // Called by the application lifecycle, for example when the app goes to the background. It
        // pauses only if canPause allows it.
        pauseIfPlaying();
    }

    public void pauseIfPlaying() {
        if(canPause()) this.pauseRun();
    }

    @Override
    public void hide() {

    }


    @Override
    public boolean keyTyped(char keyChar) {
        return false;
    }

    @Override
    public void resize(int width, int height) {

    }
}
