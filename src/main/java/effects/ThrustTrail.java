/*
 * Emits short spark effects behind a moving physics body and keeps a growing pool of them. emit
 * tests the body's speed and the given forces, then starts an idle SparksEffect at the point
 * converted from meters to pixels, or adds a new one to the pool. update and draw pass through to
 * every pooled effect, and draw skips those not running. All three methods do nothing when
 * disabled.
 */
package effects;

import app.endgame.GameScreen;

import game.entity.PhysicsEntity;


import com.badlogic.gdx.graphics.g2d.Batch;
import app.game.RenderStage;
import com.badlogic.gdx.utils.Array;

public class ThrustTrail
{
  app.game.GameScreen game;
  GameScreen screen;
  public Array<SparksEffect> trails = new Array<>();

  float trailLife = 0.3F;
  float distance;
  float minSpeed = 0.05F; float minThrust = 0.5F; float thrustStep = 0.03F;
  float spacing = 0.05F;
  int[] lastPos = new int[4];

  private boolean enabled = true;

  private boolean anyMoving(float[] force) {
    boolean moving = false;
    // A force counts only when it is strictly above minSpeed, and an empty array means nothing is
    // moving.
    for (float f : force) if (f > this.minSpeed) moving = true;

    return moving;
  }

  public void emit(PhysicsEntity entity, float x, float y, float[] force, int chainIndex)
  {
    if (!this.enabled) return;

    boolean moving = anyMoving(force);
    // step and thrust compare the body's linear speed with two thresholds.
    boolean step = entity.body.getLinearVelocity().len() > this.thrustStep;
    boolean thrust = entity.body.getLinearVelocity().len() > this.minThrust;

    // Emits when the body's speed exceeds minThrust, or when some force exceeds minSpeed and the
    // speed exceeds thrustStep.
    if (((!moving) || (!step)) && (!thrust)) return;
    // For example, speed 0.6 emits whatever the forces are. Speed 0.1 with one force of 0.2 emits.
    // Speed 0.1 with all forces at or below 0.05 does not, and neither does any speed of 0.03 or
    // less.
    for (SparksEffect trailer : this.trails) {
      if (!trailer.running) {
        trailer.start(app.game.GameScreen.metersToPixels(x), app.game.GameScreen.metersToPixels(y), this.trailLife);
        return;
      }
    }
    SparksEffect trailer = new SparksEffect(this.game, this.screen);
    this.trails.add(trailer);
    trailer.start(app.game.GameScreen.metersToPixels(x), app.game.GameScreen.metersToPixels(y), this.trailLife);

    // This is reached only when the pool grew. distance rises by spacing each time, or restarts at
    // spacing if it had gone negative.
    this.distance = (this.distance < 0.0F ? this.spacing : this.distance + this.spacing);
  }

  public void draw(Batch batch) {
    if (!this.enabled) return;
    for (int i = 0; i < this.trails.size; i++) {
      SparksEffect trail = this.trails.get(i);
      if (trail.running)
        trail.draw(batch, RenderStage.AFTER_BACKGROUND);
    }
  }

  public void update(float delta) {
    if (!this.enabled) return;
    for (int i = 0; i < this.trails.size; i++)
      this.trails.get(i).update(delta);
  }

  public ThrustTrail(app.game.GameScreen game, GameScreen screen, int totalChains, int chainLength) {
    this.game = game;
    this.screen = screen;

    this.distance = 0.0F;
  }
}
