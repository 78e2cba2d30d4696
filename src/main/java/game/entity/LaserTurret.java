package game.entity;

import com.badlogic.gdx.physics.box2d.Fixture;

import app.game.DynamicFloat;
import app.game.GameScreen;
import app.game.PlaybackMode;
import app.game.ShipSoundType;
import app.game.SimState;
import app.level.LevelState;
import app.level.MapActorBuilder;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import input.TouchTracker;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import actors.Ship;
import com.badlogic.gdx.utils.Align;

/**
 * turret that can detect the player and fire a laser at them
 *
 */
public class LaserTurret extends Ship {

	public int id = -1;

	/**
	 * checks for touch events
	 */
	TouchTracker touchTracker;
	
	/**
	 * list of available lasers for this turret to use 
	 */
	public Array<Pickup> lasers;
	
	/**
	 * width to aim within before firing
	 */
	private float aimWidth;
	/**
	 * initial rotation, lasers fire within aimWidth of this direction
	 */
	private float baseAngle;
	/**
	 * number of laser shots per burst, or 0 to fire continuously
	 */
	private int burstCount;
	/**
	 * shots remaining before a recharge
	 */
	private int shotsLeft;
	/**
	 * name of laser actor to create
	 */
	private String laserType;
	
	/**
	 * speed given to fired lasers
	 */
	private float laserSpeed;
	/**
	 * detection range in pixels
	 */
	private int range;
	/**
	 * seconds between shots
	 */
	private float cooldownReset;
	/**
	 * seconds between bursts
	 */
	private float burstCooldown;
	/**
	 * the object currently being targeted
	 */
	private PhysicsEntity target;
	/**
	 * current target position in pixels used by the aiming logic
	 */
	private Vector2 targetPosition;
	/**
	 * rotation applied on each update when fixedAim is set
	 */
	private float fixedAngle;
	/**
	 * if true then the turret turns by fixedAngle instead of tracking a target
	 */
	private boolean fixedAim;
	/**
	 * maximum turn per update in degrees
	 */
	private float turnSpeed = 1f;
	
	/**
	 * true if the turret is aimed at the target
	 */
	private boolean aimed;
	/**
	 * true if the target is in range
	 */
	private boolean inRange;
	/**
	 * true if the target is in range and the turret is aimed directly at it
	 */
	private boolean locked;
	/**
	 * true when the cooldown has elapsed and a shot may be fired
	 */
	private boolean readyToFire;
	/**
	 * the game engine
	 */
	private GameScreen context;
	/**
	 * sprite drawn to show target bearing and range
	 */
	private Sprite aimSprite;
	/**
	 * used to pulse the alpha of the aim sprite
	 */
	private DynamicFloat aimPulse;
	/**
	 * draws a crosshair icon over the player
	 */
	private Sprite crosshairSprite;
	/**
	 * pulses the size of the crosshair
	 */
	private DynamicFloat crosshairPulse;
	/**
	 * the current state of the simulation
	 */
	SimState state = SimState.RUNNING;
	/**
	 * the level that the turret is part of
	 */
	LevelState owner;
	/**
	 * the screen holding the physics world, stage and lights
	 */
	app.endgame.GameScreen screen;
	
	//true while the aim line and crosshair are drawn
	private boolean laserVisible = false;
	
	//when true the turret plays no sounds
	private boolean silenced = false;
	
	//value applied to the fixtures of the lasers
	private Float laserDensity = null;
	private Short categoryBits =(short)-2;
	
	float cooldown = 0f;
	
	//controls burst fire logic
	private float burstTimer = 0f;
	private boolean burstActive = false;
	float scale;
	
	/**
	 * The fixedAngleOrTarget string picks the aim mode. "Ship" tracks the level's player. "x,y"
	 * aims at a fixed point. "DefaultAngle" aims along baseAngle. Any other value is parsed as a
	 * rotation applied on every update, so a non-numeric value throws NumberFormatException here.
	 */
	public LaserTurret(float x, float y, float scale, TextureRegion texture, GameScreen context, LevelState owner, float aimWidth, float baseAngle, int burstCount, String laserType, float laserSpeed, int detectionRange, float cooldownReset, float burstCooldown, float turnSpeed, String fixedAngleOrTarget){
		super(texture);
		this.context = context;
		screen = (app.endgame.GameScreen)context.screenManager.getScreen(3);
		setPosition(x, y, Align.center);
		setOrigin(texture.getRegionWidth()/2f, texture.getRegionHeight()/2f);
		this.scale = scale;
		setScale(scale);
		touchTracker = new TouchTracker(context, screen);
		lasers = new Array<Pickup>();
		this.aimWidth = aimWidth;
		this.baseAngle = baseAngle;
		this.burstCount = burstCount;
		this.shotsLeft = burstCount;
		this.laserType = laserType;
		this.laserSpeed = laserSpeed;
		this.range = detectionRange;
		this.cooldownReset = cooldownReset;
		this.burstCooldown = burstCooldown;
		this.turnSpeed = turnSpeed;

		// Checked before the comma test, and case-insensitively, so "ship" and "SHIP" also track
		// the player.
		if (fixedAngleOrTarget.equalsIgnoreCase("Ship")){
			this.target = owner.player;
			// Given a value up front so updateAim can overwrite it in place before the first
			// distance check.
			targetPosition = new Vector2(0,0);
		} else if (fixedAngleOrTarget.contains(",")){
			// Only the first two comma-separated parts are read, e.g. "120,80" aims at x=120,
			// y=80.
			String[] xy = fixedAngleOrTarget.split(",");
			setTargetPosition(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
		} else if (fixedAngleOrTarget.equalsIgnoreCase("DefaultAngle")){
			Vector2 offset = new Vector2(10,0);
			offset.rotate(baseAngle);
			setTargetPosition(x+offset.x, y+offset.y);
		} else{
			fixedAngle = Float.parseFloat(fixedAngleOrTarget);
			fixedAim = true;
		}
		
		// The turret starts pointing along baseAngle whatever mode was chosen.
		setRotation(baseAngle);
		
		aimSprite = new Sprite(context.textureManager.getRegion("images_game.pack", "LaserAim"));
		aimPulse = new DynamicFloat(0.6f, 1f, 0.6f, 1f, false, true);
		
		crosshairSprite = new Sprite(context.textureManager.getRegion("images_game.pack", "Crosshair"));
		crosshairPulse = new DynamicFloat(1f, 0.8f, 0.85f, 1.2f, false, true);
		
		this.owner = owner;
	}
	
	/**
	 * applies rotation to point the turret at the target
	 */
	private void updateAim(){
		
		float aim;
		
		// Fixed aim skips range, cone and obstruction checks and counts as locked on every update.
		// The turret then fires whenever the cooldown allows, along its current rotation.
		if (fixedAim){
			rotateBy(fixedAngle);
			aimed = true;
			inRange = true;
			locked = true;
			Vector2 offset = new Vector2(10,0);
			offset.rotate(getRotation());
			setTargetPosition(getX(Align.center)+offset.x, getY(Align.center)+offset.y);
			return;
		}
		
		if (target != null){
			setTargetPosition(target.getX(Align.center), target.getY(Align.center));
		}
		
		// Pixel distance to the tracked target or the fixed point; inRange needs it strictly below
		// range.
		float actualDistance = Vector2.dst(targetPosition.x, targetPosition.y, getX(Align.center), getY(Align.center));
		inRange = actualDistance < range;
		
		//aim at target
		float angle = MathUtils.atan2(targetPosition.y-getY(Align.center), targetPosition.x-getX(Align.center))*MathUtils.radiansToDegrees;
		float diff = angleDelta(angle, getRotation());
		
		// Caps each update's turn at turnSpeed degrees, keeping the sign. For example, turnSpeed 1
		// and diff -30 give aim -1.
		if (Math.abs(diff) > turnSpeed){
			aim = turnSpeed * diff / Math.abs(diff);
		} else {
			aim = diff;
		}
		
		//is target in laser aiming cone ?	
		float angleFromBase = angleDelta(getRotation()+diff, baseAngle);
		boolean inRangeRaycast = false;
		
		if (target != null){
			//check for obstructions
			if (inRange){
				// The ray is only cast for a tracked target that is already within range.
				screen.rayCallback.setRay(target, GameScreen.pixelsToMeters(getX(Align.center)), GameScreen.pixelsToMeters(getY(Align.center)), target.body.getPosition().x, target.body.getPosition().y);		
				screen.physicsWorld.rayCast(screen.rayCallback, screen.rayCallback.start, screen.rayCallback.end);
				// Closer than 40 pixels, the target counts as visible even when the ray reports an
				// obstruction.
				if (screen.rayCallback.wasHit()  || actualDistance < 40){
					inRangeRaycast = true;
				}
			}
		} else {
			// A fixed point has no body to cast to, so it is never treated as obstructed.
			inRangeRaycast = true;
		}
		
		// angleFromBase is the angle between the fully corrected aim and baseAngle, not the
		// detection range. For example, aimWidth 90 allows up to 45 degrees either side. Failing
		// any check retargets a point 10 pixels along baseAngle, and the turret turns back toward
		// it.
		if (!inRange || !inRangeRaycast  || Math.abs(angleFromBase) > aimWidth/2f){
			//aim at default angle instead
			Vector2 offset = new Vector2(10,0);
			offset.rotate(baseAngle);
			setTargetPosition(getX(Align.center)+offset.x, getY(Align.center)+offset.y);
			angle = MathUtils.atan2(targetPosition.y-getY(Align.center), targetPosition.x-getX(Align.center))*MathUtils.radiansToDegrees;
			diff = angleDelta(angle, getRotation());
			if (Math.abs(diff) > turnSpeed){
				aim = turnSpeed * diff / Math.abs(diff);
			} else {
				aim = diff;
			}
			
			aimed = false;
		} else {
			aimed = true;
		}
		//rotate towards target
		rotateBy(aim);
		
		boolean wasLocked = locked;
		// diff is measured before this update's rotateBy, so the lock needs the bearing error at
		// the start of the update to be under 5 degrees.
		locked = Math.abs(diff) < 5f && aimed && inRange && inRangeRaycast;
		
		// Plays only on the update where the lock is gained, not while it is held.
		if (!wasLocked && locked && target != null){
			context.audioDirector.sfx.play(ShipSoundType.TARGET_LOCKED, false, PlaybackMode.SoftForcePlay, 0.0f, 0.18f);
		}
		
	}
	
	/**
	 * returns the difference between two angles  (calculates angular subtraction essentially)
	 * @param angle1
	 * @param angle2
	 */
	private float angleDelta(float angle1, float angle2){
		// atan2 bearings can be negative; shifting them into 0..360 keeps the arithmetic below
		// consistent.
		if (angle1 < 0){
			angle1 += 360f;
		} 
		
		// Result lies in -180..180. For example, angle1 10 and angle2 350 give delta -160,
		// remainder -160, minus 180 gives -340, plus 360 gives 20.
		float delta = angle1 - angle2 + 180f;
		float wrapped = delta % 360f;
		wrapped -= 180f;
		//the remainder keeps the sign of a negative delta
		if (delta < 0){
			wrapped += 360f;
		}
		return wrapped;
	}
	
	
	/**
	 * handles recharge and burst fire timing
	 * @param delta
	 */
	private void updateBurst(float delta){
		
		// Cleared every update; it is only true for the update in which both timers allow a shot.
		readyToFire = false;
		boolean inBurstCooldown = false;
		
		// burstCount 0 means continuous fire, so shotsLeft staying at 0 never starts a pause.
		if (shotsLeft == 0 && burstCount != 0){
			inBurstCooldown = true;
		}
		
		if (inBurstCooldown){
			if (burstActive){
				burstTimer -= delta;
				if (burstTimer <= 0){
					inBurstCooldown = false;
					burstActive = false;
					// Refills the burst in the same update the pause ends, so a shot can follow
					// immediately if the shot cooldown has also run out.
					shotsLeft = burstCount;
				}
			} else {
				// The update that starts the pause only arms the timer. Counting starts on the
				// next update, so the pause lasts burstCooldown plus one update.
				burstActive = true;
				burstTimer = burstCooldown;
			}
		}
		
		// The shot cooldown keeps counting down during a burst pause and may go below zero. Only a
		// value above zero blocks firing.
		if (inBurstCooldown || cooldown > 0){
			cooldown -= delta;
		} else {
			readyToFire = true;
		}
		
	}
	
	/**
	 * obtains a laser from the laser pool and fires it
	 */
	private void fireLaser(){	
						
		Pickup laser = obtainLaser(laserType);
		
		// Vector of length laserSpeed pointing at targetPosition, passed to the laser body.
		Vector2 velocity = new Vector2(laserSpeed,0);
		float angle = MathUtils.atan2(targetPosition.y-getY(Align.center), targetPosition.x-getX(Align.center))*MathUtils.radiansToDegrees;
		velocity.rotate(angle);
        laser.body.setLinearVelocity(velocity.x, velocity.y);
		
		// Spawn distance just past the turret's scaled edge. For example, width 32, scale 1 and
		// laser width 8 give (35.2 + 8) / 2 + 1 = 22.6 pixels.
		Vector2 offset = new Vector2((scale*getWidth()*1.1f + laser.getWidth())/2f + 1f,0);		
		// Placed along the current rotation, while the direction above uses the bearing to
		// targetPosition. The two differ by any turn still remaining.
		offset.rotate(getRotation());
		
		// The laser is turned 90 degrees from the bearing.
		laser.setTransform(getX(Align.center)+offset.x, getY(Align.center)+offset.y, (angle+90)*MathUtils.degreesToRadians);
		laser.setAwake(true);
		
		// Continuous mode never decrements, so shotsLeft cannot go negative.
		if (burstCount > 0){
			shotsLeft--;
		}
		cooldown = cooldownReset;	
		//play sfx
		float distanceSquared = (float) (Math.pow(screen.camera.position.x-getX(Align.center), 2)+Math.pow(screen.camera.position.y-getY(Align.center), 2));
		if (!silenced)
			context.audioDirector.sfx.play(ShipSoundType.LASER_FIRE_1x, false, PlaybackMode.PlayIfAvailable, distanceSquared, 1f);
		
		
		
	}
	
	/**
	 * update drawing of laser aim lines
	 */
	private void updateBeams(float delta){
		if (laserVisible){
			// Midpoint between the turret and the player's offset position, e.g. turret (0,0) and
			// player (30,40) give (15,20) and a line length of 50.
			float centreX = (getX(Align.center) + owner.player.getX(Align.center)+owner.player.offset.x)/2f;
			float centreY = (getY(Align.center)+owner.player.getY(Align.center) + owner.player.offset.y)/2f;
			//stretch the aim line between turret and player
			aimSprite.setSize(12f, (float)Math.sqrt(Math.pow(getX(Align.center)-owner.player.getX(Align.center)-owner.player.offset.x,2)+ Math.pow(getY(Align.center)-owner.player.getY(Align.center)- owner.player.offset.y,2)));
			aimSprite.setOriginCenter();
			aimSprite.setCenter(centreX, centreY);
			float angle = (float)(Math.atan2((targetPosition.y+owner.player.offset.y-getY(Align.center)), targetPosition.x+owner.player.offset.x-getX(Align.center))*MathUtils.radiansToDegrees);
			// The sprite's length runs along its height, so it is turned a further 90 degrees from
			// the bearing.
			aimSprite.setRotation(90+angle);
			aimPulse.advance(delta);
			aimSprite.setAlpha(aimPulse.getValue());
			
			crosshairPulse.advance(delta);
			crosshairSprite.setScale(crosshairPulse.getValue());
			crosshairSprite.setCenter(owner.player.getX(Align.center)+owner.player.offset.x, owner.player.getY(Align.center)+owner.player.offset.y);		
			
		}
	}
	
	/**
	 * prevent sounds from being played
	 * @param silenced
	 */
	public void setSilenced(boolean silenced){
		this.silenced = silenced;
	}
	
	
	/**
	 * creates laser actors
	 * @param count
	 */
	public void spawnLasers(int count){
		// Pre-created lasers start inactive and take the current laserDensity and categoryBits.
		for (int i = 0; i < count; i ++){
			Pickup laser = MapActorBuilder.createLaser(screen.physicsWorld, context, screen.mainStage, "Laser01", screen.lights, laserDensity, categoryBits);
			laser.setAwake(false);
			lasers.add(laser);		
		}
	}
	
	/**
	 * retrieves an available laser
	 * @param laserType
	 * @return
	 */
	public Pickup obtainLaser(String laserType){
		boolean spawn = true;
		Pickup laser = null;
		// Reuses the first pooled laser whose body.isActive() is false.
		for (int i = 0; i < lasers.size; i++){
			laser = lasers.get(i);
			if (!laser.body.isActive()){
				spawn = false;
				break;
			}
		}
		// When the list is empty or no laser qualifies, a new one is created and kept in the pool.
		if (spawn){		
			laser = MapActorBuilder.createLaser(screen.physicsWorld, context, screen.mainStage, "Laser01", screen.lights, laserDensity, categoryBits);
			lasers.add(laser);
		} 
		
		return laser;
	}
	
	/**
	 * updates the turret state
	 * @param delta
	 */
	public void updateTurret(float delta){
		// Runs first so a wake or sleep from touch input applies to this same update.
		updateState(delta);
		if (isActive()){
			updateAim();	
			updateBurst(delta);
			if (locked && readyToFire){
				fireLaser();
			}		
		}
		// Computed even while inactive; fixed-aim turrets and fixed-point targets never show the
		// aim line.
		laserVisible = !fixedAim && locked && state == SimState.RUNNING && target != null;
	}
	
	/**
	 * returns true if turret is currently enabled
	 * @return
	 */
	public boolean isActive(){
		return state == SimState.RUNNING && touchTracker.enabled;
	}
	
	/**
	 * puts the turret to sleep 
	 */
	public void sleep(){
		state = SimState.SLEEPING;
	}
	
	/**
	 * sets the checkpoint range in which the turret is active
	 * @param first
	 * @param last
	 */
	public void setCheckpointRange(int first, int last){
		touchTracker.setRange(first, last);
	}
	
	/**
	 * applies the value to the fixtures of all lasers
	 * @param density
	 */
	public void setLaserDensity(Float density){
		this.laserDensity = density;
		// A null density is stored but leaves the existing fixtures unchanged.
		if (laserDensity == null){return;}
		//apply to every fixture of every laser
		for (int i = 0; i < lasers.size; i++){
			PhysicsEntity laser = lasers.get(i);
			Array<Fixture> bodyFixtures =  laser.body.getFixtureList();
			for (int f = 0; f < bodyFixtures.size; f++){
               laser.body.getFixtureList().get(f).setDensity(density);
               laser.body.resetMassData();   
			}
		}
	}
	
	public void setTargetPosition(float x, float y){
		if (targetPosition == null){
			targetPosition = new Vector2(x,y);
		} else {
			targetPosition.x = x;
			targetPosition.y = y;
		}
	}

	/**
	 * wakes turret from simulation state
	 */
	public void wake(){
		state = SimState.RUNNING;
	}
	
	/**
	 * activates and deactivates the turret based on touch events
	 * @param delta
	 */
	public void updateState(float delta){
		// 1 wakes the turret, 2 puts it to sleep, and any other value leaves the state as it was.
		int touched = touchTracker.getAction(delta);
		switch(touched){
		case(1):{
			wake();
			break;
		}
		case(2):{
			sleep();
			break;
		}
		}
	}
	
	/**
	 * updates the turret logic
	 */
	@Override
	public void act(float delta){
		super.act(delta);
		updateTurret(delta);
	}

	/**
	 * draws laser targeting indicator
	 */
	@Override
	public void draw(Batch batch, float parentAlpha){	
		// Advanced by frame time during drawing, so the pulses move even while act does not update
		// the turret.
		updateBeams(screen.frameTime);
		if (laserVisible ){
			aimSprite.draw(batch);
			crosshairSprite.draw(batch);
		}
		// Drawn after the aim line and crosshair so the turret sits on top of them.
		super.draw(batch, parentAlpha);
	}
	
	
	
	

}
