/*
 * Plays a 25-frame sprite-sheet explosion at a point, sometimes lit by a box2dLight point light.
 * trigger places it, picks one of five sheet rows at random and restarts the timer with one tick
 * per frame. update advances one frame per tick, and after the last frame it hides the sprite and
 * parks and disables the light. draw shows the current 40 by 50 cell only while visible. The light
 * exists only on high-quality profiles, and its alpha drops as the frames advance.
 */
package effects;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import app.endgame.GameScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;


import app.game.CountdownTimer;
import com.badlogic.gdx.graphics.g2d.Batch;
import app.game.PlaybackMode;
import app.game.RenderStage;
import app.game.ShipSoundType;

public class ExplosionEffect extends Effect
{
  final int frameTotal = 25;
  RayHandler rayHandler = null;
  private Texture texture = null;
  boolean playing = true;
  public boolean visible = false;
  int frame = 0;
  int variant = 0;
  public PointLight fireball = null;
  float tintR = 0.8F; float tintG = 0.6F; float tintB = 0.33F; float tintA = 0.5F;

  public ExplosionEffect(app.game.GameScreen game, GameScreen screen) {
    super(game, screen);

    this.rayHandler = screen.lights;

    this.game = game;
    this.timer = new CountdownTimer();
    this.texture = game.textureManager.getTexture("ExplosionPackSmall.png", true);
    if (game.profile.highQuality) {
      this.fireball = new PointLight(this.rayHandler, 10, new Color(this.tintR, this.tintG, this.tintB, this.tintA), 60.0F, -100000.0F, -100000.0F);
      this.fireball.setActive(false);
      this.fireball.setXray(true);
    }
  }

  public void draw(Batch batch, RenderStage stage) {
    if (this.visible)
      batch.draw(this.texture, this.x - 20.0F, this.y - 25.0F, this.frame * 40 + 1, this.variant * 51 + 1, 40, 50);
  }

  public void playSound()
  {
    // squared distance between the camera and the explosion
    float dist = (float)(Math.pow(this.screen.camera.position.x - this.x, 2.0D) + 
      Math.pow(this.screen.camera.position.y - this.y, 
      2.0D));
    // The squared camera distance is passed to the sound player as the distance argument.
    this.game.audioDirector.sfx.play(ShipSoundType.LASER_EXPLOSION, false, PlaybackMode.PlayIfAvailable, dist, 
      1.0F);
  }

  public void trigger(float time, float x, float y)
  {
    // The countdown is one frame long, so a 0.5 second explosion ticks every 0.02 seconds across
    // 25 frames.
    this.timer.restart(time / this.frameTotal, false);
    this.frame = 0;
    this.variant = this.game.random.nextInt(5);
    this.x = x;
    this.y = y;
    // The light is created on first use if the constructor skipped it, and it is recoloured to the
    // full tint because update dims it.
    if ((this.playing) && (this.game.profile.highQuality))
    {
      if (this.fireball == null) {
        this.fireball = new PointLight(this.rayHandler, 10, new Color(this.tintR, this.tintG, this.tintB, this.tintA), 60.0F, -100000.0F, -100000.0F);
        this.fireball.setXray(true);
      } else
        this.fireball.setColor(this.tintR, this.tintG, this.tintB, this.tintA);
      this.fireball.setPosition(x, y);
      this.fireball.setActive(true);
    }
    this.visible = true;
  }

  public void update(float delta)
  {
    if (this.visible) {
      if (this.timer.update(delta)) this.frame += 1;
      // Once the 25th tick lands, the explosion becomes free for reuse by EffectManager.explode.
      if (this.frame == this.frameTotal) {
        this.timer.stop();
        this.visible = false;
        if (this.fireball != null) {
          this.fireball.setPosition(-100000.0F, -100000.0F);
          this.fireball.setActive(false);
        }
      }
      // Alpha is 0.5 minus frame/50, so frame 0 gives 0.5, frame 24 gives 0.02 and frame 25 gives
      // 0.
      if (this.fireball != null)
        this.fireball.setColor(this.tintR, this.tintG, this.tintB, this.tintA - this.frame / 50.0F);
    }
  }
}
