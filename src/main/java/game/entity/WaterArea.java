/*
 * Models a rectangular body of water as a static Box2D sensor plus a list of the entities inside
 * it. onEnter adds entities and checkExit drops those whose centre has left the rectangle. Each
 * update reads the touch tracker and may raise the surface toward maxLevel. It then slows entity
 * velocities when reversed and drains each entity's life, dropping those whose life reports true.
 * Drawing goes through a WaterRenderer built by createWater, which shares this class's bounds
 * rectangle.
 */
package game.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import app.game.GameScreen;
import app.game.SimState;
import app.game.GameState;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import input.TouchTracker;
import com.badlogic.gdx.math.Rectangle;

import java.util.Iterator;
import com.badlogic.gdx.utils.Align;

public class WaterArea {
   public WaterRenderer water;
   GameScreen game;
   World world;
   app.endgame.GameScreen screen;
   Rectangle bounds;
   /**
    * Starting height, which resetLevel restores.
    */
   float baseHeight;
   float riseSpeed;
   float maxLevel;
   SimState state;
   Array<PhysicsEntity> bodies;
   boolean rising;
   TouchTracker touchTracker;
   public boolean reversed;
   public Body body;
   float damagePerSecond;
   public int index;
   int damageType;
   /**
    * Entities to drop after the damage pass; created on the first update.
    */
   Array<PhysicsEntity> toRemove;

   public WaterArea(GameScreen gameScreen, Rectangle rect, int index, World world) {
      this.riseSpeed = 0;
      this.maxLevel = 0;
      this.state = SimState.RUNNING;
      this.rising = false;
      this.touchTracker = null;
      this.reversed = false;
      this.damagePerSecond = 2.0F;
      this.damageType = 0;
      this.toRemove = null;
      this.game = gameScreen;
      this.world = world;
      this.screen = (app.endgame.GameScreen) this.game.screenManager.getScreen(3);
      this.bounds = rect;
      this.baseHeight = rect.height;
      this.bodies = new Array();
      // The box is built in meters from the pixel rectangle and centred on it. It is never
      // resized, so rising moves the whole box up instead.
      PolygonShape polygonShape = new PolygonShape();
      polygonShape.setAsBox(GameScreen.pixelsToMeters(rect.width / 2.0F), GameScreen.pixelsToMeters(rect.height / 2.0F));
      BodyDef bodyDef = new BodyDef();
      bodyDef.type = BodyDef.BodyType.StaticBody;
      this.body = world.createBody(bodyDef);
      this.body.setTransform(GameScreen.pixelsToMeters(rect.x + rect.width / 2.0F), GameScreen.pixelsToMeters(rect.y + rect.height / 2.0F), 0.0F);
      FixtureDef fixtureDef = new FixtureDef();
      // As a sensor, the fixture reports overlaps without pushing bodies.
      fixtureDef.isSensor = true;
      fixtureDef.shape = polygonShape;
      fixtureDef.density = 1.0F;
      this.body.createFixture(fixtureDef);
      this.body.setUserData(this);
      polygonShape.dispose();
      this.index = index;
      this.touchTracker = new TouchTracker(this.game, this.screen);
   }

   public void onEnter(PhysicsEntity physicsEntity) {
      // An entity already in the list is skipped, splash included. An invisible entity is not
      // listed but still splashes when damageType is 1.
      if (!this.bodies.contains(physicsEntity, true)) {
         if (physicsEntity.visible) {
             this.bodies.add(physicsEntity);
         }
         if (this.damageType == 1) {
            float worldX = physicsEntity.getX(Align.center);
            // The splash sits 25 units above the surface at the entity's horizontal centre.
            this.screen.effectManager.splash(1.0F, worldX, this.bounds.y + this.bounds.height + 25.0F);
         }
      }
   }

   public void startRise(float riseSpeed, float maxLevel) {
      this.rising = true;
      this.riseSpeed = riseSpeed;
      this.maxLevel = maxLevel;
   }

   public void reverse() {
      this.reversed = true;
   }

   public void createWater(OrthographicCamera camera, String textureName) {
      this.water = new WaterRenderer(this.game, camera, this.bounds, this.world, textureName);
      this.water.setBounds(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
      if (textureName.equalsIgnoreCase("Water")) {
         // Only the "Water" texture (in any letter case) switches to 650 damage per second of type 1.
         this.setDamage(650.0F, 1);
      }
   }

   public void draw(Batch batch) {
      if (this.water != null) {
         this.water.draw(batch);
      }
   }

   public void renderWater() {
      if (this.water != null) {
         this.water.renderWater();
      }
   }

   public void checkExit(PhysicsEntity physicsEntity) {
      // bounds grows as the water rises, so the test uses the current surface.
      if (!this.bounds.contains(physicsEntity.getX(Align.center), physicsEntity.getY(Align.center))) {
         this.removeBody(physicsEntity);
      }
   }

   public void rise(float delta) {
      if (!this.canRise()) {
         return;
      }
      // With height 90, riseSpeed 60, delta 0.5 and maxLevel 100, newHeight is 120 and is clamped
      // to 100, so the body moves up 30 − 20 = 10 pixels.
      float newHeight = this.bounds.height + this.riseSpeed * delta;
      this.bounds.height = newHeight;
      if (newHeight > this.maxLevel) {
         this.bounds.height = this.maxLevel;
      }
      // The body moves by the rise that was kept, less what the clamp took off.
      this.body.setTransform(this.body.getPosition().x, this.body.getPosition().y + GameScreen.pixelsToMeters(this.riseSpeed * delta - (newHeight - this.bounds.height)), 0.0F);
      this.syncWater();
   }

   public boolean canRise() {
      // Once the height reaches maxLevel, rising stays stopped until resetLevel lowers it again.
      return this.state == SimState.RUNNING && this.rising && this.screen.state != GameState.PAUSED && this.bounds.height < this.maxLevel && this.touchTracker.enabled;
   }

   public void sleep() {
       this.state = SimState.SLEEPING;
   }

   public void removeBody(PhysicsEntity physicsEntity) {
      this.bodies.removeValue(physicsEntity, true);
   }

   public void maybeReset(int checkpoint) {
      // Checkpoints below the tracker's threshold put the water back; higher ones leave it as it
      // is.
      if (checkpoint < this.touchTracker.threshold) {
          this.resetLevel();
      }
   }

   /**
    * Only a rising area can have grown, so only then is the height set back to baseHeight and the
    * body moved down by the amount it went up.
    */
   public void resetLevel() {
      this.bodies.clear();
      if (this.rising) {
         float grownHeight = this.bounds.height;
         this.bounds.height = this.baseHeight;
         this.body.setTransform(this.body.getPosition().x, this.body.getPosition().y - GameScreen.pixelsToMeters(grownHeight - this.baseHeight), 0.0F);
         this.syncWater();
      }
   }

   public void setCheckpointRange(int first, int last) {
      this.touchTracker.setRange(first, last);
   }

   public void setDamage(float damagePerSecond, int damageType) {
      this.damagePerSecond = damagePerSecond;
      this.damageType = damageType;
   }

   public void wake() {
       this.state = SimState.RUNNING;
   }

    public void processInput(float delta) {
        // 1 wakes the area, 2 puts it to sleep
        switch (this.touchTracker.getAction(delta)) {
            case 1:
                this.wake();
                break;
            case 2:
                this.sleep();
                break;
        }
    }

   /**
    * Unlike draw and renderWater this has no null check, so createWater must run before rise or
    * before resetLevel on a rising area.
    */
   public void syncWater() {
      this.water.setBounds(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
   }

   public void updateWater(float delta) {
      if (this.water != null) {
         this.water.advance(delta);
      }
   }

   public void update(float delta) {
       this.processInput(delta);
       this.rise(delta);
       if (this.toRemove == null) {
           this.toRemove = new Array();
       }
       for (int i = 0; i < this.bodies.size; i++) {
           PhysicsEntity physicsEntity = this.bodies.get(i);
           if (this.reversed) {
               Body body = physicsEntity.body;
               // Each axis loses 2·v·delta, scaling the velocity by 1 − 2·delta; at delta 1/60
               // that is about 0.967 per step.
               body.setLinearVelocity(body.getLinearVelocity().x - (physicsEntity.body.getLinearVelocity().x * 2.0F) * delta, physicsEntity.body.getLinearVelocity().y - (physicsEntity.body.getLinearVelocity().y * 2.0F) * delta);
           }
           Cooldown life = physicsEntity.getLife();
           // Damage is per second and scaled by delta; with the Water texture's 650 at delta 1/60,
           // each step takes about 10.8.
           if (life != null && life.consume(this.damagePerSecond * delta, this.damageType)) {
               this.toRemove.add(physicsEntity);
           }
       }
       // Removal runs after the loop so the indexed walk over bodies does not skip entries.
       Iterator<PhysicsEntity> it = this.toRemove.iterator();
       while (it.hasNext()) {
           this.bodies.removeValue(it.next(), true);
       }
       this.toRemove.clear();
   }
}
