package app.level;

import com.badlogic.gdx.physics.box2d.World;
import box2dLight.RayHandler;
import f0.a_2;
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

	public a_2<WaterArea> walls;
	public a_2<PrismaticDriver> ships;
	
	public a_2<PhysicsEntity> turrets;
	public a_2<Socket> enemies;
	public PlayerShip player;
	
	/**
	 * Tutorial code looks movements up here by name and casts the matches to ScriptedMovement.
	 */
	public a_2<Movement> movements;
	
	public a_2<Fadable> obstacles;
	public a_2<ActorSystem> particles;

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
		
		this.walls = new a_2<WaterArea>();
		
		this.ships = new a_2<PrismaticDriver>();
		
		this.turrets = new a_2<PhysicsEntity>();
		
		this.movements = new a_2<Movement>();
		
		this.obstacles = new a_2<Fadable>();
	}
}
