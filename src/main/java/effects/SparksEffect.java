/*
 * Plays 24 spark frames in sequence at a point with a random rotation, cycling through the sprites
 * one per timer tick. start centres and rotates all frames and resets the index. update advances
 * the index per tick and stops after the last frame. draw shows the current frame only while
 * running.
 */
package effects;

import app.endgame.GameScreen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.game.CountdownTimer;
import com.badlogic.gdx.graphics.g2d.Batch;
import app.game.RenderStage;
import com.badlogic.gdx.utils.Array;

public class SparksEffect extends Effect
{
  Array<Sprite> frames = null;
  int frameTotal = 0;
  int frameIndex = 0;

  public boolean running = false;

  public SparksEffect(app.game.GameScreen game, GameScreen screen) {
    super(game, screen);
    this.frames = new Array<>();

    // The loop loads regions Sparks1 through Sparks24.
    for (int i = 1; i < 25; i++) {
      TextureRegion frame = game.textureManager.getRegion("images_effects.pack", "Sparks" + i);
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
    // One rotation of 0 to 359 degrees is shared by every frame of this run.
    int angle = this.game.random.nextInt(360);
    for (Sprite frame : this.frames) {
      frame.setCenter(x, y);
      frame.setRotation(angle);
    }
    // Each frame lasts time divided by the frame count, so a 0.3 second trail gives 0.0125 seconds
    // per frame.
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
      // Reaching frameTotal frees this effect for reuse by ThrustTrail.emit.
      if (this.frameIndex == this.frameTotal)
        stop();
    }
  }
}
