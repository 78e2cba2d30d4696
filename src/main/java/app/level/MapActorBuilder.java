package app.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;

import app.endgame.GameScreen;
import app.game.Choice;
import app.game.JointFactory;
import app.game.ObjectData;
import app.game.PistonProperties;
import app.game.PositionalAudioData;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import audio2.MusicCue;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.Gdx;
import game.actors.ActorSystem;
import game.actors.ChainActor;
import game.actors.GrabberActor;
import game.actors.RagdollActor;
import game.actors.WorldBuilder;
import game.entity.Attachment;
import game.entity.ConfiguredBody;
import game.entity.Cooldown;
import game.entity.Drawbridge;
import game.entity.FuelTank;
import game.entity.JsonBody;
import game.entity.LaserTurret;
import game.entity.PhysicsEntity;
import game.entity.PlayerShip;
import game.entity.Pickup;
import game.entity.PrismaticDriver;
import game.entity.Socket;
import game.entity.WheelBody;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.Color;
import box2dLight.RayHandler;
import box2dLight.Light;
import box2dLight.PointLight;
import movement.FixedPathMovement;
import movement.Movement;
import movement.SteeredMovement;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;
import com.badlogic.gdx.utils.Align;

public class MapActorBuilder
{
	/**
	 * Adds the object to every actor system whose actorIds lists its slot, so an object can join
	 * several systems or none.
	 */
	private static void notifyActorSystems(PhysicsEntity object, LevelState level)
	{
		int objectId = object.slot;

		for(int i = 0; i < level.actorSystems.size; ++i)
		{
			ActorSystem system = level.actorSystems.get(i);

			if(system.actorIds.contains(objectId, false))
			{
				system.actors.add(object);
			}
		}
	}

	/**
	 * Only PhysicsEntity and LaserTurret carry an id. Anything else is logged and compared as id
	 * -1.
	 */
	private static void associateAttachments(Object object, LevelState level)
	{
		int targetId;

		if(object instanceof PhysicsEntity)
		{
			targetId = ((PhysicsEntity)object).slot;
		}
		else if(object instanceof LaserTurret)
		{
			targetId = ((LaserTurret)object).id;
		}
		else
		{
			Gdx.app.error("AcmeError", "MapActorBuilder.AttachmentAssociation : Object must be a 'GameActor' or 'Turret'");
			targetId = -1;
		}

		// Match the object against the parent and child id of every attachment
		for(int i = 0; i < level.attachments.size; ++i)
		{
			Socket attachment = level.attachments.get(i);

			// When both ids match, only the owner branch runs.
			if(attachment.parentId == targetId)
			{
				attachment.setOwner((PhysicsEntity)object);
			}
			else if(attachment.childId == targetId)
			{
				attachment.attach(object);
			}
		}
	}

	public static void buildActors(TiledMap map, World world, World shipWorld, RayHandler rayHandler, GameScreen screen, app.game.GameScreen context, LevelState level)
	{
		// Attachments and actor systems must exist before any actor is built, because each builder
		// below matches its new actor against level.attachments and level.actorSystems as soon as it is
		// created.
		buildAttachments(map, context, level);

		buildActorSystems(map, context, screen, level);

		// *********************** Start over 'GameActor's
		MapObjects objects = map.getLayers().get("GameActors").getObjects();
		// The GameActors layer must exist, while Movements may be absent and leaves this null. An
		// obstacle that names a movement needs that layer.
		MapObjects movementsBuffer = null;

		if(map.getLayers().get("Movements") != null)
		{
			movementsBuffer = map.getLayers().get("Movements").getObjects();
		}

		for(MapObject object : objects)
		{
			// If this object's ID is 'Ship'
			if(object.getName().equalsIgnoreCase("Ship"))
			{
				buildShip(world, rayHandler, context, screen, level, object);
			}
			// If the object is an obstacle
			else if(object.getName().startsWith("Obstacle_"))
			{
				// "Obstacle_" is nine characters, so "Obstacle_Crate" yields "Crate" for both
				// texture and body definition. This prefix match is case-sensitive, unlike the
				// other names.
				buildObstacle(world, shipWorld, rayHandler, screen, context, level, object, object.getName().substring(9), movementsBuffer);
			}
			else if(object.getName().equalsIgnoreCase("LaserTurret"))
			{
				buildLaserTurret(screen, context, level, object, "LaserTurret");
			}
			else if(object.getName().equalsIgnoreCase("Spawner1"))
			{
				buildSpawner(context, world, shipWorld, screen, object, level, "Spawner1");
			}
			else if(object.getName().equalsIgnoreCase("Piston"))
			{
				buildPiston(context, world, shipWorld, screen, object, level);
			}
			else if(object.getName().equalsIgnoreCase("LightBeamTurret"))
			{
				buildLightBeamTurret(context, world,  shipWorld, screen, object, level);
			}
		}
		// ********************** End over 'GameActor's

		updateAttachmentCollisions(level);

		// Collision filters are changed only after the loop, so every attachment whose parent was
		// built already has its owner. Systems are initialised only once every actor has been
		// offered to them.
		finishActorSystems(level);

		// Runs last so findActorById can see every actor already added to the main stage.
		buildAmbience(map, context, screen);
	}

	private static void buildAmbience(TiledMap map, app.game.GameScreen context, GameScreen screen)
	{
		MapLayer ambience = map.getLayers().get("AudioLayer");

		if(ambience != null)
		{
			for(MapObject cue : ambience.getObjects())
			{
				PositionalAudioData audioData = new PositionalAudioData(cue);

				if(audioData.actorToFollowId != null)
				{
					PhysicsEntity actorToFollow = findActorById(screen.mainStage, audioData.actorToFollowId);

					// A missing actor is only logged, and the cue is still created at its
					// configured centre.
					if(actorToFollow == null)
					{
						Gdx.app.error("AcmeError", "MapActorBuilder.BuildAmbience() method cannot find the GameActor defined with ActorToFollowId '" + audioData.actorToFollowId + "'.");
					}
					else
					{
						audioData.emitterHandle = actorToFollow;
						audioData.center.x = actorToFollow.getX(Align.center);
						audioData.center.y = actorToFollow.getY(Align.center);
					}
				}

				MusicCue musicCue = new MusicCue(context, screen, audioData);
				screen.musicController.add(musicCue);
			}
		}
	}

	/**
	 * Returns null when HasLifeMechanics is missing or not "true". When it is "true",
	 * IsInvulnerable, HPMaximum and HPS must all be present.
	 */
	public static Cooldown createLifeMechanics(MapProperties properties)
	{
		// If this object has life mechanics
		if(!properties.containsKey("HasLifeMechanics"))
		{
			return null;
		}
		else if(getString(properties, "HasLifeMechanics").equalsIgnoreCase("true"))
		{
			// Read the 'AutoDeactivationOnDeath' property. It's true by default.
			boolean autoDeactivateOnDeath = !properties.containsKey("AutoDeactivationOnDeath") || !getString(properties, "AutoDeactivationOnDeath").equalsIgnoreCase("false");

			// Only the text "false", in any case, turns auto-deactivation off. "0" keeps it on.
			return new Cooldown(
					getString(properties, "IsInvulnerable").equalsIgnoreCase("true"),
					getFloat(properties, "HPMaximum"),
					getFloat(properties, "HPS"),
					autoDeactivateOnDeath);
		}

		return null;
	}

	public static JsonBody createBodyActor(app.game.GameScreen context, ObjectData objectData, float x, float y, float scale, TextureRegion texture, World world, World shipWorld, String configId)
	{
		// The light world gets the body only when the object data asks for lights.
		JsonBody body = new JsonBody(
				world,
				objectData.hasLights ? shipWorld : null,
				texture,
				"textures/BodyDefinitions",
				configId,
				0,0,
				scale,
				context);

		// x and y are the rectangle's corner, and the body is centred half its scaled size away.
		// With x = 100, width 64 and scale 0.5, the centre x is 116.
		float actorCenterX = x + body.width * scale / 2;
		float actorCenterY = y + body.height * scale / 2;
		body.startPos = new Vector2(actorCenterX, actorCenterY);
		body.setTransform(actorCenterX, actorCenterY, 0);
		// slot is what attachments, actor systems and findActorById match on, so it is set before
		// the caller links the body.
		body.slot = objectData.type;

		if(objectData.angularVelocity != 0)
		{
			body.body.setAngularVelocity(objectData.angularVelocity);
		}
		if(objectData.fixedRotation)
		{
			body.setFixedRotation(true);
		}

		// Gravity is changed only when it is disabled, and angular velocity above only when it is
		// non-zero.
		if(objectData.affectedByGravity == false)
		{
			body.body.setGravityScale(0f);
		}

		if(objectData.ethereal)
		{
			body.makeEthereal();
		}

		body.body.setType(objectData.bodyType);

		return body;
	}

	private static void buildLightBeamTurret(app.game.GameScreen context, World world, World shipWorld, GameScreen screen, MapObject object, LevelState level)
	{
		MapProperties properties = object.getProperties();
		EllipseMapObject canvas = (EllipseMapObject)object;
		// Here scale comes from the rectangle height, not its width.
		Ellipse actorBounds = canvas.getEllipse();

		TextureRegion texture = context.textureManager.getRegion("images_game.pack", "LightBeamTurret");
		ConfiguredBody body = new ConfiguredBody(
				world,
				shipWorld,
				texture,
				"textures/BodyDefinitions",
				"LightBeamTurret",
				actorBounds.x + actorBounds.width/2, actorBounds.y + actorBounds.height/2,
				actorBounds.height / texture.getRegionHeight(),
				context );

		// It is only added to the stage. It is not put in any level list or matched against
		// attachments and systems.
		body.body.setType(BodyDef.BodyType.StaticBody);
		screen.mainStage.addActor(body);
	}

	private static void buildObstacle(World world, World shipWorld, RayHandler rayHandler, GameScreen screen, app.game.GameScreen context, LevelState level, MapObject object, String objectId, MapObjects movementsBuffer)
	{
		MapProperties properties = object.getProperties();

		ObjectData objectData = new ObjectData(properties, objectId);

		// Create the new object in the stage
		RectangleMapObject canvas = (RectangleMapObject)object;
		Rectangle actorBounds = canvas.getRectangle();

		TextureRegion texture = context.textureManager.getRegion("images_game.pack", objectId);
		// Scale comes from the rectangle width alone, and height follows the texture's
		// proportions.
		float scale = actorBounds.width / texture.getRegionWidth();

		JsonBody actor = createBodyActor(context, objectData, actorBounds.x, actorBounds.y, scale, texture, world, shipWorld, objectId);

		associateAttachments(actor, level);

		notifyActorSystems(actor, level);

		screen.mainStage.addActor(actor);
		level.bodies.add(actor);

		// The "Shield" obstacle is the ship's energy shield (the shield-level intro has the player
		// pick it up): lasers inside its circle are absorbed (Pickup) and the ship takes no laser
		// damage while it is active. The ship is built before it in the GameActors layer.
		if(objectId.equals("Shield") && level.player != null)
			level.player.setExhaustEffect(new effects.ExhaustEffect(actor, actor.width * scale, 100));

		if(objectData.cargo)
		{
			// Cargo bodies are also listed in level.cargoTracker.
			level.cargoTracker.add(actor);
			actor.body.setSleepingAllowed(false);
		}

		// If this GameActor is affected by a movement
		Movement movement = createMovement(movementsBuffer, objectData.movement, screen);
		// createMovement returns null when objectData.movement is null.
		if(movement != null)
		{
			movement.setActor(actor);
			level.movements.add(movement);
		}

		// Null when the object has no life mechanics.
		actor.setLife(createLifeMechanics(properties));
	}

	private static void buildPiston(app.game.GameScreen context, World world, World shipWorld, GameScreen screen, MapObject object, LevelState level)
	{
		MapProperties properties = object.getProperties();

		RectangleMapObject canvas = (RectangleMapObject)object;
		Rectangle actorBounds = canvas.getRectangle();

		PistonProperties pistonInfo = new PistonProperties(properties);

		// Create the base
		TextureRegion textureBase = context.textureManager.getRegion("images_game.pack", pistonInfo.baseName);
		// The piston head reuses the base's scale and centre so both parts line up before the
		// joint is made.
		float scaleBase = actorBounds.width / textureBase.getRegionWidth();
		PhysicsEntity baseObject = new PhysicsEntity(
				world,
				shipWorld,
				textureBase,
				"textures/BodyDefinitions",
				pistonInfo.baseName,
				actorBounds.x + actorBounds.width/2, actorBounds.y + actorBounds.height/2,
				scaleBase,
				context);
		baseObject.body.setType(BodyDef.BodyType.StaticBody);

		// Create the piston
		TextureRegion texturePiston = context.textureManager.getRegion("images_game.pack", pistonInfo.pistonName);
		PhysicsEntity pistonObject = new PhysicsEntity(
				world,
				shipWorld,
				texturePiston,
				"textures/BodyDefinitions",
				pistonInfo.pistonName,
				actorBounds.x + actorBounds.width/2, actorBounds.y + actorBounds.height/2,
				scaleBase,
				context);

		// The base is static and the head dynamic, so only the head can move along the joint.
		pistonObject.body.setType(BodyDef.BodyType.DynamicBody);
		pistonObject.initPhysics();

		// Create the prismatic joint between them
		PrismaticJoint pistonHead = JointFactory.createPrismaticJoint(
				baseObject, pistonObject,
				pistonInfo.angle, scaleBase,
				world);

		screen.mainStage.addActor(baseObject);
		screen.mainStage.addActor(pistonObject);

		level.pistons.add(new PrismaticDriver(baseObject, pistonObject, pistonHead, pistonInfo));
	}

	public static Pickup createLaser(World world, app.game.GameScreen context, Stage receiver, String laserId, RayHandler rayHandler, Float bodyDensity, Short collisionMask)
	{
		TextureRegion texture = context.textureManager.getRegion("images_game.pack", laserId);
		// The laser starts parked at -100000,-100000, far from the level, until it is moved into
		// place.
		Pickup laserActor = new Pickup(world, null, texture,"textures/BodyDefinitions", laserId, -100000, -100000, 1, context);
		laserActor.setTransform(-100000, -100000, 0);

		laserActor.body.setBullet(true);
		laserActor.body.setFixedRotation(true);

		Light light = null;

		// Density defaults to 0.6 only for Laser01, so any other id needs a density passed in.
		if(laserId.equalsIgnoreCase("Laser01"))
		{
			if(bodyDensity == null)
			{
				bodyDensity = 0.6f;
			}

			light = new PointLight(rayHandler, context.qualityTable.laserLight, new Color(0.1f,0.1f,0.1f,0.8f), 200f, -100000, -100000);
			light.setContactFilter(context.qualityTable.laserLightFilter);
			light.setSoft(false);
		}

		// Set the density of every fixture
		for (int i = 0; i < laserActor.body.getFixtureList().size; ++i)
		{
			laserActor.body.getFixtureList().get(i).setDensity(bodyDensity);
			laserActor.body.resetMassData();
		}

		// A null mask leaves the body's filter bits as loaded.
		if(collisionMask != null)
		{
			MapBodyBuilder.setFilterBits(laserActor.body, collisionMask);
		}

		if(light != null)
		{
			laserActor.addAttachment(light);
		}

		receiver.addActor(laserActor);

		return laserActor;
	}

	private static void buildShip(World world, RayHandler rayHandler, app.game.GameScreen context, GameScreen screen, LevelState level, MapObject object)
	{
		RectangleMapObject canvas = (RectangleMapObject)object;
		Rectangle shipBounds = canvas.getRectangle();
		TextureRegion[] flames = new TextureRegion[4];
		flames[0] = context.textureManager.getRegion("images_game.pack", "Exhaust1");
		flames[1] = context.textureManager.getRegion("images_game.pack", "Exhaust2");
		flames[2] = context.textureManager.getRegion("images_game.pack", "Exhaust3");
		flames[3] = context.textureManager.getRegion("images_game.pack", "Exhaust4");

		TextureRegion shipTexture = context.textureManager.getRegion("images_game.pack", "Ship");
		level.player = new PlayerShip(
				world,
				null,
				shipTexture,
				"textures/BodyDefinitions",
				"Ship",
				0, 0,
				1,
				flames,
				context,
				screen );

		// -10 is the value getObjectId returns for the text "Ship", so attachments, chains and
		// flails can name the ship instead of a numeric id.
		level.player.slot = -10;
		// The ship is built at scale 1, so its own width and height place its centre inside the
		// rectangle.
		float shipCenterX = shipBounds.x + level.player.width/2;
		float shipCenterY = shipBounds.y + level.player.height/2;
		level.player.setTransform(shipCenterX, shipCenterY, 0);
		// level.origin records the ship's starting centre.
		level.origin = new Vector2(shipCenterX, shipCenterY);
		screen.mainStage.addActor(level.player);

		// HasLight must be present, and it turns the light on only for "1", not "true".
		MapProperties shipProps = object.getProperties();

		// Add lights
		if(getString(shipProps, "HasLight").equalsIgnoreCase("1"))
		{
			Light light = new PointLight(
					rayHandler,
					context.qualityTable.shipLight,
					new Color(0.1f, 0.1f, 0.1f, 1f),
					700f, 0, 0);
			level.player.addAttachment(light);
		}

		if(shipProps.containsKey("EngineThrustMultiplier"))
		{
			float engineThrustMultiplier = PropertyReader.readFloat(shipProps, "EngineThrustMultiplier");
			level.player.setThrustScale(engineThrustMultiplier);
		}

		if(shipProps.containsKey("EngineTorqueMultiplier"))
		{
			float engineTorqueMultiplier = PropertyReader.readFloat(shipProps, "EngineTorqueMultiplier");
			level.player.setTorqueScale(engineTorqueMultiplier);
		}

		// If a grabber should be created
		if(shipProps.containsKey("GrabberInfo"))
		{
			float grabber = PropertyReader.readFloat(shipProps, "GrabberInfo");
			GrabberActor tether = new GrabberActor(
					context, screen,
					level.player.getX(Align.center),
					level.player.getY(Align.center),
					grabber );
			tether.init(level);
			// The tether joins level.actorSystems after buildActorSystems, so finishActorSystems also
			// reaches it.
			level.actorSystems.add(tether);
			level.player.attachTether(tether, screen);
		}

		// If the ship should have a Hamster Wheel
		if(shipProps.containsKey("HamsterWheelInfo"))
		{
			TextureRegion companionTexture = context.textureManager.getRegion("images_game.pack", "HamsterWheel");
			float wheelScale = PropertyReader.readFloat(shipProps, "HamsterWheelInfo");

			// The size argument is half the texture width, scaled: width 128 and HamsterWheelInfo
			// 0.5 give 32.
			WheelBody companion = new WheelBody(
					world, null,
					companionTexture,
					companionTexture.getRegionWidth()/2f * wheelScale, level.player.getX(Align.center), level.player.getY(Align.center),
					0,
					context );

			companion.attachToBody(level.player);

			level.player.companion = companion;
			screen.mainStage.addActor(companion);
		}

		// Set the ship life mechanics
		Cooldown life = new Cooldown(
				false,
				1000,
				30,
				false );

		// Arguments follow createLifeMechanics: not invulnerable, 1000 HP maximum, 30 HPS and no
		// auto-deactivation on death.
		level.player.setLife(life);

		// Handle fuel
		if(screen.levelInfo.fuelCapacity == -1)
		{
			// A capacity of -1 means a full, infinite 100 unit tank whatever the mode.
			level.player.fuelGauge = new FuelTank(100);
			level.player.fuelGauge.refill();
			level.player.fuelGauge.setInfinite(true);
		}
		else
		{
			// Mode 0 fills the tank and makes it infinite, 1 only fills it, and 2 starts at
			// fuelPercent. Any other mode leaves fuelGauge unassigned.
			switch(screen.difficulty)
			{
				case 0:
					level.player.fuelGauge = new FuelTank(screen.levelInfo.fuelCapacity);
					level.player.fuelGauge.refill();
					level.player.fuelGauge.setInfinite(true);
					break;

				case 1:
					level.player.fuelGauge = new FuelTank(screen.levelInfo.fuelCapacity);
					level.player.fuelGauge.refill();
					break;

				case 2:
					level.player.fuelGauge = new FuelTank(screen.levelInfo.fuelCapacity);
					// A fuelPercent of 40 becomes a fill of 0.4.
					level.player.fuelGauge.setFillPercent(screen.levelInfo.fuelPercent / 100f);
					break;
			}
		}

		// Link the ship to the attachments and actor systems
		associateAttachments(level.player, level);
		// Linking happens after slot is set to -10, so entries that name the ship find it.
		notifyActorSystems(level.player, level);
	}

	private static void buildSpawner(app.game.GameScreen context, World world, World shipWorld, GameScreen screen, MapObject object, LevelState level, String objectId)
	{
		MapProperties properties = object.getProperties();
		RectangleMapObject canvas = (RectangleMapObject)object;
		Rectangle actorBounds = canvas.getRectangle();

		TextureRegion texture = context.textureManager.getRegion("images_game.pack", objectId);

		float scale = actorBounds.width / texture.getRegionWidth();
		float actorCenterX =  actorBounds.x + actorBounds.width / 2;
		float actorCenterY = actorBounds.y + actorBounds.height / 2;

		Drawbridge spawner = new Drawbridge( context,
		                                     world,
		                                     shipWorld,
		                                     texture,
		                                     objectId,
		                                     getString(properties, "DebrisName"),
		                                     actorCenterX,
		                                     actorCenterY,
		                                     scale,
		                                     screen.mainStage);

		spawner.body.setType(BodyDef.BodyType.StaticBody);

		// Create the Lids
		TextureRegion lidTexture = context.textureManager.getRegion("images_game.pack", "Spawner1_Lid");

		ObjectData lidData = new ObjectData();
		lidData.affectedByGravity = false;
		lidData.angularVelocity = 0;
		lidData.bodyType = BodyDef.BodyType.KinematicBody;
		lidData.fixedRotation = false;
		lidData.name = "Spawner1_Lid";

		// Create lid 1
		spawner.lids = new JsonBody[2];
		// Lid 0 starts one full scaled texture width left of the centre and lid 1 at the
		// centre, both at the spawner's lower edge. createBodyActor then shifts each by half its
		// own size, and the second lid is turned by PI radians to mirror the first.
		spawner.lids[0] = createBodyActor(
				context,
				lidData,
				actorCenterX - texture.getRegionWidth() * scale, actorCenterY - (texture.getRegionHeight()/2f) * scale,
				scale,
				lidTexture,
				world, shipWorld,
				"Spawner1_Lid" );

		// Create lid 2
		spawner.lids[1] = createBodyActor(
				context,
				lidData,
				actorCenterX, actorCenterY - (texture.getRegionHeight()/2f) * scale,
				scale,
				lidTexture,
				world, shipWorld,
				"Spawner1_Lid" );

		// Rotate the second lid
		spawner.lids[1].body.setTransform(spawner.lids[1].body.getPosition(), (float)Math.PI);

		spawner.configure(
				getFloat(properties, "SpawnPeriod"),
				getFloat(properties, "DebrisScale"),
				getInt(properties, "SpawnCountPerTick"),
				getInt(properties, "SpawnCountToOpenLids"),
				getFloat(properties, "LidOpenSpeed"),
				getFloat(properties, "LidStayOpenDuration"),
				getFloat(properties, "LidCloseSpeed"),
				getFloat(properties, "LidMaxRotation"),
				true );

		if(properties.containsKey("PrewarmAmount"))
		{
			spawner.refill(getInt(properties, "PrewarmAmount"));
		}

		if(properties.containsKey("CheckpointActivityRange"))
		{
			// CheckpointActivityRange is "first,last", for example "2,5", and both parts must
			// parse as integers.
			String[] checkpoints = getString(properties, "CheckpointActivityRange").split(",");
			spawner.setCheckpointRange(Integer.parseInt(checkpoints[0]), Integer.parseInt(checkpoints[1]));
		}

		level.spawners.add(spawner);
		screen.mainStage.addActor(spawner);
		// Both lids are added to the stage after the spawner.
		screen.mainStage.addActor(spawner.lids[0]);
		screen.mainStage.addActor(spawner.lids[1]);
	}

	private static void buildLaserTurret(GameScreen screen, app.game.GameScreen context, LevelState level, MapObject object, String objectId)
	{
		MapProperties properties = object.getProperties();

		RectangleMapObject canvas = (RectangleMapObject)object;
		Rectangle actorBounds = canvas.getRectangle();

		TextureRegion texture = context.textureManager.getRegion("images_game.pack", objectId);
		float scale = actorBounds.width / texture.getRegionWidth();

		float angularRange = getFloat(properties, "AngularRange");
		float defaultAngle = getFloat(properties, "DefaultAngle");
		int magazineCapacity = getInt(properties, "MagazineCapacity");
		String projectileId = getString(properties, "ProjectileName");
		float projectileSpeed = getFloat(properties, "ProjectileSpeed");
		int sightRange = getInt(properties, "Range");
		float rateOfFire = getFloat(properties, "RateOfFire");
		float reloadSpeed = getFloat(properties, "ReloadTime");
		// Maximum rotation speed defaults to 1.
		float maxRotationalSpeed = properties.containsKey("MaximumRotationSpeed") ?
				getFloat(properties, "MaximumRotationSpeed") :
				1;
		String targetActor = getString(properties, "Target");

		// The centre comes from the texture size times scale, so only the rectangle's corner and
		// width matter.
		LaserTurret turret = new LaserTurret(
				actorBounds.x + texture.getRegionWidth() * scale / 2, actorBounds.y + texture.getRegionHeight() * scale / 2,
				scale,
				texture,
				context,
				level,
				angularRange,
				defaultAngle,
				magazineCapacity,
				projectileId,
				projectileSpeed,
				sightRange,
				rateOfFire,
				reloadSpeed,
				maxRotationalSpeed,
				targetActor);

		if (properties.containsKey("DisableShootingSound"))
		{
			// Only lowercase "true" counts here, unlike the case-insensitive checks elsewhere.
			turret.setSilenced(getString(properties, "DisableShootingSound").equals("true"));
		}

		if(properties.containsKey("ProjectileDensity"))
		{
			turret.setLaserDensity(getFloat(properties, "ProjectileDensity"));
		}

		// The projectile pool defaults to 10.
		int initialProjectilePool = 10;

		if(properties.containsKey("InitialProjectilePoolSize"))
		{
			initialProjectilePool = getInt(properties, "InitialProjectilePoolSize");
		}

		turret.spawnLasers(initialProjectilePool);

		// If this turret is linked to an attachment
		if(properties.containsKey("type"))
		{
			// id must be set before associateAttachments, which reads it for turrets.
			turret.id = getInt(properties, "type");
			associateAttachments(turret, level);
		}

		// If the turret is only active within a range of checkpoints
		if(properties.containsKey("CheckpointActivityRange"))
		{
			// Same "first,last" format as for spawners.
			String[] checkpoints = getString(properties, "CheckpointActivityRange").split(",");
			turret.setCheckpointRange(Integer.parseInt(checkpoints[0]), Integer.parseInt(checkpoints[1]));
		}

		screen.mainStage.addActor(turret);
		level.sensors.add(turret);
	}

	private static void finishActorSystems(LevelState level)
	{
		for(ActorSystem system : level.actorSystems)
		{
			system.init(level);
		}
	}

	private static void updateAttachmentCollisions(LevelState level)
	{
		// Modify the collision filter of the attachment parents
		for(Socket attachment : level.attachments)
		{
			// Only attachments without the flag change their parent's filter bits
			if(!attachment.isBody)
			{
				// (short)-2 is 0xFFFE, with every filter bit set except the lowest.
				MapBodyBuilder.setFilterBits(attachment.owner.body, (short) -2);
			}
		}
	}

	// Finds the GameActor on the stage that has the given id
	private static PhysicsEntity findActorById(Stage stage, int actorId)
	{
		Iterator iterator = stage.getActors().iterator();

		while(iterator.hasNext())
		{
			Actor actor = (Actor) iterator.next();

			// Only PhysicsEntity actors are searched. The first with a matching slot wins, and
			// null is returned when none matches.
			if(actor instanceof PhysicsEntity)
			{
				PhysicsEntity entity = (PhysicsEntity) actor;

				if(entity.slot == actorId)
				{
					return entity;
				}
			}
		}

		return null;
	}

	private static Movement createMovement(MapObjects movements, String movementName, GameScreen screen)
	{
		Vector2 keepDistance = null;
		Movement movement = null;

		if(movementName != null)
		{
			// movements must be non-null here, and movementName must name a polyline in it.
			PolylineMapObject path = (PolylineMapObject) movements.get(movementName);
			float[] vertices = path.getPolyline().getVertices();

			// The vertices are stored as consecutive x,y pairs
			ArrayList<Vector2> waypoints = new ArrayList<>();
			// Vertices are x,y pairs: [0,0,10,5] gives (0,0) and (10,5), and an odd trailing value
			// is dropped.
			for(int i = 0; i < vertices.length / 2; ++i)
			{
				Vector2 waypoint = new Vector2();
				int index = i * 2;
				waypoint.x = vertices[index];
				waypoint.y = vertices[index + 1];
				waypoints.add(waypoint);
			}

			// These four are parsed for every type, so each path needs them as integers.
			int arrivalStartDistance = Integer.parseInt((String) path.getProperties().get("arrivalBehaviourStartDistance"));
			int arrivalRadius = Integer.parseInt((String) path.getProperties().get("arrivalConfirmationRadius"));
			int maxSpeed = Integer.parseInt((String) path.getProperties().get("maxSpeed"));
			int maxForce = Integer.parseInt((String) path.getProperties().get("maxForce"));
			String type = (String) path.getProperties().get("type");
			String movementEnabled = (String) path.getProperties().get("movementEnabled");
			String stopAtDestination = (String) path.getProperties().get("stopWhenDestinationIsReached");

			if(type.equalsIgnoreCase("SteeredMovement"))
			{
				SteeredMovement steered = new SteeredMovement(maxSpeed, maxForce, screen);
				movement = steered;
				steered.setPath(waypoints);
				steered.setArrival(arrivalStartDistance, arrivalRadius);
			}
			else if(type.equalsIgnoreCase("SteeredMovement_TargetShip"))
			{
				SteeredMovement steered = new SteeredMovement(maxSpeed, maxForce, screen);
				boolean hasKeepDistance = path.getProperties().containsKey("keepDistance");
				float keepDistanceAngle = 0;

				if(hasKeepDistance)
				{
					// keepDistance becomes the vector (distance, 0) and keepDistanceAngle is then
					// required. Without keepDistance, null and angle 0 are passed.
					keepDistance = new Vector2(Integer.parseInt((String) path.getProperties().get("keepDistance")), 0);
					keepDistanceAngle = Integer.parseInt((String) path.getProperties().get("keepDistanceAngle"));
				}

				steered.followShip(keepDistance, keepDistanceAngle);
				steered.setArrival(arrivalStartDistance, arrivalRadius);
				movement = steered;
			}
			else if(type.equalsIgnoreCase("FixedPathMovement"))
			{
				// Both flags are on only for "1", and both properties are required for this type.
				FixedPathMovement fixedPath = new FixedPathMovement(waypoints, maxSpeed, stopAtDestination.equalsIgnoreCase("1"));
				movement = fixedPath;
				fixedPath.setArrivalDistances(arrivalStartDistance, arrivalRadius);

				if(movementEnabled.equalsIgnoreCase("1"))
				{
					fixedPath.start();
				}
			}

			movement.setName(movementName);
		}

		return movement;
	}

	public static float getFloat(MapProperties propertyMap, String propertyName)
	{
		// A missing property passes null to the parser, which throws.
		return Float.parseFloat((String) propertyMap.get(propertyName));
	}

	public static int getInt(MapProperties propertyMap, String propertyName)
	{
		return Integer.parseInt((String) propertyMap.get(propertyName));
	}

	public static int getObjectId(MapProperties propertyMap, String propertyName)
	{
		String objectIdText = (String) propertyMap.get(propertyName);
		if(objectIdText.equalsIgnoreCase("Ship"))
		{
			// Matches the slot given to the player ship in buildShip.
			return -10;
		}
		else
		{
			return Integer.parseInt(objectIdText);
		}
	}

	public static String getString(MapProperties propertyMap, String propertyName)
	{
		return (String) propertyMap.get(propertyName);
	}

	private static void buildActorSystems(TiledMap map, app.game.GameScreen context, GameScreen screen, LevelState level)
	{
		Array<ActorSystem> systems = new Array<ActorSystem>();
		MapLayer layer = map.getLayers().get("GameActorSystems");

		if(layer != null)
		{
			ActorSystem system;

			for (MapObject object : layer.getObjects())
			{
				MapProperties properties = object.getProperties();

				// --------------------------------------------------------------------------------
				// QUAD FLAIL configuration details
				if (object.getName().equalsIgnoreCase("QuadFlail"))
				{
					if(!properties.containsKey("MasterId"))
					{
						Gdx.app.error("AcmeError", "MapActorBuilder.InitializeActorSystems : Quad flail is missing MasterId");
					}

					int master = getObjectId(properties, "MasterId");

					// Slaves that are not given stay null.
					Integer[] slaves = new Integer[4];

					if(properties.containsKey("Slave0Id"))
					{
						slaves[0] = getObjectId(properties, "Slave0Id");
					}

					if(properties.containsKey("Slave1Id"))
					{
						slaves[1] = getObjectId(properties, "Slave1Id");
					}

					if(properties.containsKey("Slave2Id"))
					{
						slaves[2] = getObjectId(properties, "Slave2Id");
					}

					if(properties.containsKey("Slave3Id"))
					{
						slaves[3] = getObjectId(properties, "Slave3Id");
					}

					// RopeLength is parsed as an integer before being widened, so "12.5" fails to
					// parse.
					float ropeLength = getInt(properties, "RopeLength");
					RectangleMapObject anchor = (RectangleMapObject) object;
					Rectangle anchorBounds = anchor.getRectangle();
					Vector2 anchorPosition = new Vector2(
							anchorBounds.x + anchorBounds.width / 2,
							anchorBounds.y + anchorBounds.height / 2);

					system = new RagdollActor(context, screen, master, slaves, anchorPosition, ropeLength);
				}
				// --------------------------------------------------------------------------------
				// CHAINS configuration details
				else if (object.getName().equalsIgnoreCase("Chains"))
				{
					ChainActor chain = new ChainActor(context, screen);
					ChainActor chainCopy = null;
					int copy = 0;
					if(properties.containsKey("Copy"))
					{
						copy = getInt(properties, "Copy");
					}

					if(copy == 1)
					{
						chainCopy = new ChainActor(context, screen);
					}

					// If we're given an object id and attachment coordinates
					if (properties.containsKey("PointA_ObjectId"))
					{
						int objectId = getObjectId(properties, "PointA_ObjectId");

						float x = getFloat(properties, "PointA_LocalAnchorX");
						float y = getFloat(properties, "PointA_LocalAnchorY");
						chain.attach(Choice.A, objectId, x, y);

						if (copy == 1)
						{
							// The copy mirrors the local anchor x around 0.5: x = 0.25 gives 0.75,
							// and x = 0 gives 1.
							chainCopy.attach(Choice.A, objectId, -x + 1, y);
						}
					}

					if (properties.containsKey("PointB_ObjectId"))
					{
						int objectId = getObjectId(properties, "PointB_ObjectId");

						float x = getFloat(properties, "PointB_LocalAnchorX");
						float y = getFloat(properties, "PointB_LocalAnchorY");
						chain.attach(Choice.B, objectId, x, y);

						if (copy == 1)
						{
							chainCopy.attach(Choice.B, objectId, -x + 1, y);
						}
					}
					else if (properties.containsKey("PointBGeneratedObject"))
					{
						// A generated object is used only when PointB has no object id.
						chain.config = getString(properties, "PointBGeneratedObject");
					}

					int links = getInt(properties, "SegmentCount");
					int thickness = getInt(properties, "SegmentThickness");
					float maxStress = getFloat(properties, "SegmentMaximumStress");
					chain.configure(links, thickness, maxStress);
					systems.add(chain);

					if (copy == 1)
					{
						chainCopy.configure(links, thickness, maxStress);
						systems.add(chainCopy);
					}

					// Chains add themselves, and their mirrored copy, above, so the shared
					// systems.add(system) below is skipped.
					continue;
				}
				// --------------------------------------------------------------------------------
				// TEETERBOARD configuration details
				else if (object.getName().equalsIgnoreCase("Teeterboard"))
				{
					WorldBuilder teeterboard = new WorldBuilder(context, screen);

					system = teeterboard;

					// Obtain the stick size from here
					RectangleMapObject stickCoordinates = (RectangleMapObject) object;
					Rectangle stickBounds = stickCoordinates.getRectangle();
					teeterboard.addSurface(
							getString(properties, "StickTexture"),
							stickBounds );

					// Add the hinge
					String[] hinge = getString(properties, "Hinge").split(";");
					float hingeX = Float.parseFloat(hinge[0]);
					float hingeY = Float.parseFloat(hinge[1]);
					teeterboard.addPlatform(hinge[2], hingeX, hingeY);

					// Add every pillar
					for(int i = 0; true; ++i)
					{
						// Pillars are read as Pillar1, Pillar2 and so on until the first missing
						// number, so with Pillar1 and Pillar3 only Pillar1 is added.
						if(properties.containsKey("Pillar" + (i + 1)))
						{
							String[] pillarInfo = (getString(properties, "Pillar" + (i + 1)).split(";"));
							float pillarX = Float.parseFloat(pillarInfo[0]);
							float pillarY = Float.parseFloat(pillarInfo[1]);

							teeterboard.addBlock(pillarInfo[2], pillarX, pillarY);
						}
						else
						{
							break;
						}
					}
				}
				else
				{
					// Unrecognised system names are skipped without a log entry.
					continue;
				}

				systems.add(system);
			}
		}

		// Always set, to an empty list when the layer is absent, so later loops over
		// level.actorSystems have a list to walk.
		level.actorSystems = systems;
	}

	private static void buildAttachments(TiledMap map, app.game.GameScreen context, LevelState level)
	{
		Array<Socket> attachments = new Array<Socket>();
		MapLayer layer = map.getLayers().get("Attachments");

		if(layer != null)
		{
			for (MapObject object : layer.getObjects())
			{
				MapProperties properties = object.getProperties();

				if (!properties.containsKey("ParentId") || !properties.containsKey("ChildId"))
				{
					Gdx.app.error("AcmeError", "MapActorBuilder.InitializeAttachments : One of the 'StaticAttachment's is missing a Parent or Child Id");
				}

				int parentId = getInt(properties, "ParentId");
				int childId = getInt(properties, "ChildId");

				// Only StaticAttachment entries become sockets. Other names in the layer have
				// their ids read and are then dropped.
				if (object.getName().equalsIgnoreCase("StaticAttachment"))
				{
					Attachment attachment = new Attachment(
							parentId,
							childId );

					attachment.offset = new Vector2(0,0);

					// Offsets default to 0 when absent.
					if (properties.containsKey("OffsetX"))
					{
						attachment.offset.x = getFloat(properties, "OffsetX");
					}

					if (properties.containsKey("OffsetY"))
					{
						attachment.offset.y = getFloat(properties, "OffsetY");
					}

					attachments.add(attachment);
				}
			}
		}
		// Always set, to an empty list when the layer is absent.
		level.attachments = attachments;
	}

}
