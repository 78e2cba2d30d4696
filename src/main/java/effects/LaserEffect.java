/*
 * Drives a box2dLight point light as a timed flash. start sets its colour, reach, softness, xray
 * flag and position, and begin makes it fully opaque and starts the countdown. update then fades
 * the light by the remaining fraction of time, and when the timer finishes it switches the light
 * off and moves it away.
 */
package effects;

import box2dLight.PointLight;

import app.endgame.GameScreen;

import com.badlogic.gdx.graphics.Color;

import app.game.CountdownTimer;


public class LaserEffect extends Effect
{
  PointLight beam = null;
  float red;
  float green;
  float blue;
  /**
   * EffectManager.fireLaser reuses a laser only while this is false.
   */
  public boolean active = false;

  public LaserEffect(app.game.GameScreen game, GameScreen screen)
  {
    super(game, screen);
    this.timer = new CountdownTimer();
    this.beam = new PointLight(screen.lights, 16);
    this.beam.setActive(false);
    this.beam.setActive(true);
  }

  private void reset() {
    this.active = false;
    this.beam.setActive(false);
    // The light is moved far off screen as well as deactivated.
    this.beam.setPosition(-10000.0F, -10000.0F);
  }

  public void start(float length, boolean soft, boolean xray, float x, float y, Color color) {
    this.red = color.r;
    this.green = color.g;
    this.blue = color.b;
    this.beam.setDistance(length);
    this.beam.setSoft(soft);
    this.beam.setXray(xray);
    this.beam.setPosition(x, y);
    this.beam.setColor(color);
  }

  public void begin(float time) {
    this.beam.setColor(this.red, this.green, this.blue, 1.0F);
    this.active = true;
    this.beam.setActive(true);
    this.timer.restart(time, true);
  }

  public void update(float delta) {
    if (!this.active) return;
    // When the timer reports done, the beam is reset. Otherwise alpha is the remaining time over
    // the duration, so 0.25 seconds left of 1.0 gives 0.25.
    if (this.timer.update(delta)) {
      reset();
    } else
      // fade the beam out over the remaining time
      this.beam.setColor(this.red, this.green, this.blue, this.timer.getRemaining() / this.timer.getDuration());
  }
}
