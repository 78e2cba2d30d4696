package app.level;

import com.badlogic.gdx.physics.box2d.World;
import box2dLight.RayHandler;
import com.badlogic.gdx.utils.Array;
import game.actors.ActorSystem;
import game.entity.ActiveBodyTracker;
import game.entity.Drawbridge;
import game.entity.PhysicsEntity;
import game.entity.PlayerShip;
import game.entity.PrismaticDriver;
import game.entity.Socket;
import game.entity.WaterArea;
import app.game.GameScreen;
import app.motion.Fadable;
import movement.Movement;
import com.badlogic.gdx.scenes.scene2d.Stage;
import actors.Ship;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * Per-level container for the physics world, the player and the level's object lists.
 */
public class LevelState {
	
	private World physicsWorld;
	public ActiveBodyTracker cargoTracker;
	
	public ArrayList<Ship> bodies;
	public ArrayList<Ship> sensors;
	
	public ArrayList<Drawbridge> spawners;

	public Array<WaterArea> specialRegions;
	public Array<PrismaticDriver> pistons;
	
	public Array<PhysicsEntity> entities;
	public Array<Socket> attachments;
	public PlayerShip player;
	
	/**
	 * Tutorial code looks movements up here by name and casts the matches to ScriptedMovement.
	 */
	public Array<Movement> movements;
	
	public Array<Fadable> lights;
	public Array<ActorSystem> actorSystems;

	public Vector2 origin;

	public RayHandler rayHandler;
	GameScreen game;
	app.endgame.GameScreen screen;
	
	/**
	 * The constructor leaves attachments, actorSystems, player and origin null. They must be assigned
	 * before use.
	 */
	public LevelState(World physicsWorld, GameScreen game, app.endgame.GameScreen screen, RayHandler rayHandler, Stage stage)
	{
		this.physicsWorld = physicsWorld;
		this.game = game;
		this.screen = screen;
		this.rayHandler = rayHandler;
		
		cargoTracker = new ActiveBodyTracker(game);
		
		this.bodies = new ArrayList<Ship>();
		this.sensors = new ArrayList<Ship>();
		
		this.spawners = new ArrayList<Drawbridge>();
		
		this.specialRegions = new Array<WaterArea>();
		
		this.pistons = new Array<PrismaticDriver>();
		
		this.entities = new Array<PhysicsEntity>();
		
		this.movements = new Array<Movement>();
		
		this.lights = new Array<Fadable>();
	}
}
