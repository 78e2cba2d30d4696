/*
 * Runs a timed two-lid trapdoor that drops batches of physics planks. While the door is closed,
 * each firing of the open timer lays stepSize planks in a grid inside the spawn area. Once
 * stepTarget planks have been laid, the lids swing open, stay open for holdTime, swing shut and,
 * if the door is still running, start the open timer again. Planks come from a pool that reuses
 * inactive bodies. The play screen calls update, which reads the touch tracker's action and then
 * advances the cycle; lids must hold two bodies before the cycle or restart runs.
 */
package game.entity;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import app.game.CountdownTimer;
import app.game.DoorState;
import app.game.EmitterType;
import app.game.GameScreen;
import app.game.ObjectData;
import app.game.SimState;
import app.game.GameState;
import app.level.MapActorBuilder;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import input.TouchTracker;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.MathUtils;

import java.util.Iterator;

public class Drawbridge extends PhysicsEntity {
   GameScreen screen;
   app.endgame.GameScreen playScreen;
   World world;
   World otherWorld;
   String regionName;

   Rectangle bounds;
   Array<JsonBody> pool;

   float plankScale;

   /**
    * Starting from angles 0 and π radians, index 0 turns negative to open and index 1 turns
    * positive. restart and animate both read entries 0 and 1, so the array needs two bodies before
    * either runs.
    */
   public JsonBody[] lids;

   CountdownTimer openTimer;
   CountdownTimer closeTimer;

   float delay;
   /**
    * Planks laid per open-timer firing, the count laid so far in the current fill, and the count
    * at which the lids open. animate tests for equality, so with the defaults 3 and 12 the fourth
    * firing opens the lids.
    */
   int stepSize;
   int stepProgress;
   int stepTarget;
   /**
    * openSpeed and closeSpeed are radians per second applied to body angles, while maxAngle is in
    * degrees.
    */
   float openSpeed;
   float holdTime;
   float closeSpeed;
   float maxAngle;
   Stage stage;
   ObjectData bodyDef;
   DoorState state;
   EmitterType mode;
   SimState runState;
   boolean active;
   TouchTracker touchTracker;

   public Drawbridge(GameScreen gameScreen, World world, World world2, TextureRegion textureRegion, String bodyName, String regionName, float x, float y, float scale, Stage stage) {

      super(world, world2, textureRegion, "textures/BodyDefinitions", bodyName, x, y, scale, gameScreen);

      this.active = false;

      this.state = DoorState.CLOSED;
      this.mode = EmitterType.PERIODIC;
      this.delay = -1;
      this.plankScale = 1f;
      this.stepSize = 3;
      this.stepProgress = 0;
      this.stepTarget = 12;
      this.openSpeed = 0.6F;
      this.holdTime = 1;
      this.closeSpeed = 2;
      this.maxAngle = 120;
      this.runState = SimState.SLEEPING;

      this.pool = new Array();
      this.screen = gameScreen;
      // The end-game screen at index 3 supplies the pause state that canUpdate checks.
      this.playScreen = (app.endgame.GameScreen) gameScreen.screenManager.getScreen(3);
      this.world = world;
      this.otherWorld = world2;
      this.regionName = regionName;

      // Spawn area: two thirds of the scaled texture size, centred on the position.
      float minX = x - ((textureRegion.getRegionWidth() * scale) / 3f);
      float minY = y - ((textureRegion.getRegionHeight() * scale) / 3f);
      float width = ((textureRegion.getRegionWidth() * scale) / 3f) * 2f;
      float height = ((textureRegion.getRegionHeight() * scale) / 3f) * 2f;
      this.bounds = new Rectangle(minX, minY, width, height);

      this.stage = stage;

      // Template for every plank the pool creates: dynamic, affected by gravity and free to
      // rotate.
      this.bodyDef = new ObjectData();
      this.bodyDef.affectedByGravity = true;
      this.bodyDef.fixedRotation = false;
      this.bodyDef.bodyType = BodyDef.BodyType.DynamicBody;

      this.touchTracker = new TouchTracker(this.screen, this.playScreen);
      this.openTimer = new CountdownTimer();
      this.closeTimer = new CountdownTimer();
   }

   /**
    * Reuses the first pooled plank whose body.isActive() is false. Otherwise it builds a new plank.
    */
   private JsonBody obtainPlank(ObjectData model, float x, float y, TextureRegion region, String regionName) {
      Iterator<JsonBody> it = this.pool.iterator();
      while (it.hasNext()) {
         JsonBody plank = it.next();
         if (!plank.body.isActive()) {
             // A reused plank keeps the scale it was built with, so a later plankScale change only
             // reaches newly created planks.
             plank.resetBody();
             plank.setTransform(x, y, 0);
             plank.setAwake(true);
             return plank;
         }
     }


      JsonBody plank = MapActorBuilder.createBodyActor(this.screen, model, x, y, this.plankScale, region, this.world, null, regionName);
      // Each new plank gets its own Cooldown life before it joins both the pool and the stage.
      plank.setLife(new Cooldown(false, 877.5F, 0.0F, true));
      this.pool.add(plank);
      this.stage.addActor(plank);
      return plank;
   }

   /**
    * Steps the states CLOSED, OPENING, OPEN, CLOSING and back to CLOSED. Each block below reads
    * the state the block above may have just set, so a change takes effect in the same frame.
    */
   private void animate(float delta) {
      if (this.openTimer.update(delta) ) {
         // Planks drop only while closed; in any other state a firing only reaches the progress
         // check below.
         if (this.state == DoorState.CLOSED) {
            this.spawnPlanks(true, this.stepSize);
            this.stepProgress += this.stepSize;
         }
         if (this.stepProgress == this.stepTarget) {
            this.openTimer.stop();
            this.state = DoorState.OPENING;
            this.stepProgress = 0;
         }
      }

      if (this.state == DoorState.OPENING) {
         // Both lids turn by openSpeed times delta radians, in opposite directions, so they stay
         // mirror images.
         this.lids[0].body.setTransform(this.lids[0].body.getPosition(), this.lids[0].body.getAngle() - this.openSpeed * delta);
         this.lids[1].body.setTransform(this.lids[1].body.getPosition(), this.lids[1].body.getAngle() + this.openSpeed * delta);
         // Only lid 0 is tested, and then both lids are snapped so the last frame's overshoot is
         // dropped. With maxAngle 120, lid 0 lands at −2.094 rad and lid 1 at π + 2.094 = 5.236
         // rad.
         if (this.lids[0].getRotation() < -this.maxAngle) {
            this.state = DoorState.OPEN;
            this.closeTimer.restart(this.holdTime, true);
            this.lids[0].body.setTransform(this.lids[0].body.getPosition(), 0 + -this.maxAngle * MathUtils.degreesToRadians);
            this.lids[1].body.setTransform(this.lids[1].body.getPosition(), (float) Math.PI + this.maxAngle * MathUtils.degreesToRadians);
         }
      }

      if (this.state == DoorState.OPEN && this.closeTimer.update(delta)) {
         this.state = DoorState.CLOSING;
      }

      if (this.state == DoorState.CLOSING) {
         this.lids[0].body.setTransform(this.lids[0].body.getPosition(), this.lids[0].body.getAngle() + this.closeSpeed * delta);
         this.lids[1].body.setTransform(this.lids[1].body.getPosition(), this.lids[1].body.getAngle() - this.closeSpeed * delta);
         // Closing ends once lid 0's rotation is back to 0 or above; both lids are then snapped to
         // 0 and π, the same pose restart sets.
         if (this.lids[0].getRotation() >= 0) {
            this.state = DoorState.CLOSED;
            this.lids[0].body.setTransform(this.lids[0].body.getPosition(), 0);
            this.lids[1].body.setTransform(this.lids[1].body.getPosition(), (float) Math.PI);
            // A sleeping door stays shut; only a running one arms the next fill.
            if (this.runState == SimState.RUNNING) {
               this.openTimer.start(this.delay, false, true);
            }
         }
      }
   }

   public void updateMode(float delta) {
      if (!this.canUpdate()) {
         return;
      }

      switch (this.mode) {
         case PERIODIC:
            this.animate(delta);
            break;
      }
   }

   /**
    * All three must hold: the tracker enabled, the door running and the end-game screen not
    * paused.
    */
   public boolean canUpdate() {
      return this.touchTracker.enabled && this.runState == SimState.RUNNING && this.playScreen.state != GameState.PAUSED;
   }

    public void sleep() {
        this.runState = SimState.SLEEPING;
        this.closeTimer.stop();
        this.openTimer.stop();
    }

   /**
    * Lays plankCount planks in the grid, then puts every pooled plank to sleep, including the ones
    * just laid, so the pile ends up filled but at rest.
    */
   public void refill(int plankCount) {
      this.spawnPlanks(true, plankCount);
       for (JsonBody item : this.pool) {
           item.setAwake(false);
       }
   }

   /**
    * Sets running, resets the open timer to delay, shuts both lids, zeroes the fill count and
    * resets and sleeps every pooled plank.
    */
   public void restart() {
       this.runState = SimState.RUNNING;
       this.openTimer.restart(this.delay, false);
       this.lids[0].body.setTransform(this.lids[0].body.getPosition(), 0);
       this.lids[1].body.setTransform(this.lids[1].body.getPosition(), (float) Math.PI);
       this.state = DoorState.CLOSED;
       this.stepProgress = 0;
       for (JsonBody plank : this.pool) {
           plank.resetBody();
           plank.setAwake(false);
       }
   }

   public void setCheckpointRange(int first, int last) {
      this.touchTracker.setRange(first, last);
   }

   /**
    * stepSize and stepTarget feed the equality check in animate, and scale only affects planks
    * built after this call.
    */
   public void configure(float delay, float scale, int stepSize, int stepTarget, float openSpeed, float holdTime, float closeSpeed, float maxAngle, boolean autoStart) {
      this.mode = EmitterType.PERIODIC;
      this.delay = delay;
      this.plankScale = scale;
      this.stepSize = stepSize;
      this.stepTarget = stepTarget;
      this.openSpeed = openSpeed;
      this.holdTime = holdTime;
      this.closeSpeed = closeSpeed;
      this.maxAngle = maxAngle;

      if (autoStart) {
         this.startRunning();
      }
   }

   /**
    * Fills the spawn area row by row from its top-left corner, each row one scaled plank height
    * lower. Rows keep going below bounds.y when count exceeds what fits. If one plank is wider
    * than the area, columns is 0 and every plank starts its own row at bounds.x.
    */
   public void spawnPlanks(boolean awake, int count) {
      TextureRegion region = this.screen.textureManager.getRegion("images_game.pack", this.regionName);
      int columns = (int) (this.bounds.width / (region.getRegionWidth() * this.plankScale));
      int col = 0;
      int row = 0;

      for (int i = 0; i < count; i++) {
         float x = this.bounds.x + (region.getRegionWidth() * col) * this.plankScale;
         float y = this.bounds.y + this.bounds.height - (region.getRegionHeight() * row) * this.plankScale;

         col++;
         // A row wraps once col reaches columns. A
         // width of 60 and a region 20 wide give columns = 3 and three planks per row.
         if (col >= columns) {
            row++;
            col = 0;
         }

          JsonBody plank = this.obtainPlank(this.bodyDef, x, y, region, this.regionName);
         plank.setAwake(awake);
      }
   }

   /**
    * Marks the door running and starts the open timer, which drives the first fill in animate.
    */
   public void startRunning() {
      this.runState = SimState.RUNNING;
      this.openTimer.start(this.delay, false, true);
   }

    /**
     * The play screen steps the spawner once per step through update (levelData.spawners), so
     * the stage's act does not step it a second time.
     */
    @Override
    public void act(float delta) {
    }

    @Override
    public void update(float delta) {
        this.processInput(delta);
        this.updateMode(delta);
    }

    public void processInput(float delta) {
        // 1 starts the cycle, 2 resets it and puts it to sleep
        switch (this.touchTracker.getAction(delta)) {
            case 1:
                this.startRunning();
                break;
            // restart arms the open timer and sets running, then sleep stops both timers and sets
            // sleeping, so the door ends shut, reset and idle.
            case 2:
                this.restart();
                this.sleep();
                break;
        }
    }

}
