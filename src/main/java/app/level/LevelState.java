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
	public ActiveBodyTracker background;
	
	public ArrayList<Ship> bodies;
	public ArrayList<Ship> sensors;
	
	public ArrayList<Drawbridge> pickups;

	public Array<WaterArea> walls;
	public Array<PrismaticDriver> ships;
	
	public Array<PhysicsEntity> turrets;
	public Array<Socket> enemies;
	public PlayerShip player;
	
	/**
	 * Tutorial code looks movements up here by name and casts the matches to ScriptedMovement.
	 */
	public Array<Movement> movements;
	
	public Array<Fadable> obstacles;
	public Array<ActorSystem> particles;

	public Vector2 origin;

	public RayHandler controller;
	GameScreen game;
	app.endgame.GameScreen screen;
	
	/**
	 * The constructor leaves enemies, particles, player and origin null. They must be assigned
	 * before use.
	 */
	public LevelState(World physicsWorld, GameScreen game, app.endgame.GameScreen screen, RayHandler controller, Stage viewport)
	{
		this.physicsWorld = physicsWorld;
		this.game = game;
		this.screen = screen;
		this.controller = controller;
		
		background = new ActiveBodyTracker(game);
		
		this.bodies = new ArrayList<Ship>();
		this.sensors = new ArrayList<Ship>();
		
		this.pickups = new ArrayList<Drawbridge>();
		
		this.walls = new Array<WaterArea>();
		
		this.ships = new Array<PrismaticDriver>();
		
		this.turrets = new Array<PhysicsEntity>();
		
		this.movements = new Array<Movement>();
		
		this.obstacles = new Array<Fadable>();
	}
}
