/*
 * Plays 32 water-splash frames centred on a point, cycling through the sprites one per timer tick.
 * start centres every frame and resets the index. update advances the index per tick and stops
 * after the last frame. draw shows the current frame only while running.
 */
package effects;

import app.endgame.GameScreen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.game.CountdownTimer;
import com.badlogic.gdx.graphics.g2d.Batch;
import app.game.RenderStage;
import com.badlogic.gdx.utils.Array;

public class WaterSplashEffect extends Effect
{
  Array<Sprite> frames = null;
  int frameTotal = 0;
  int frameIndex = 0;

  public boolean running = false;

  public WaterSplashEffect(app.game.GameScreen game, GameScreen screen) {
    super(game, screen);
    this.frames = new Array<>();

    // The loop loads regions WaterSplash1 through WaterSplash32.
    for (int i = 1; i < 33; i++) {
      TextureRegion frame = game.textureManager.getRegion("images_effects.pack", "WaterSplash" + i);
      Sprite sprite = new Sprite(frame);
      this.frames.add(sprite);
    }

    this.frameTotal = this.frames.size;
    this.timer = new CountdownTimer();
  }

  public void draw(Batch batch, RenderStage stage) {
    if (this.running)
      this.frames.get(this.frameIndex).draw(batch);
  }

  public void start(float x, float y, float time) {
    for (Sprite frame : this.frames) {
      frame.setCenter(x, y);
    }
    // Each frame lasts time divided by 32, so a 1 second splash ticks every 0.03125 seconds.
    this.timer.restart(time / this.frameTotal, false);
    this.frameIndex = 0;
    this.running = true;
  }

  public void stop() {
    this.timer.stop();
    this.running = false;
  }

  public void update(float delta) {
    if (this.running) {
      if (this.timer.update(delta)) this.frameIndex += 1;
      // Reaching frameTotal frees the splash for reuse by EffectManager.splash.
      if (this.frameIndex == this.frameTotal)
        stop();
    }
  }
}
