/*
 * Breaks a texture region into a grid of sprites and animates them flying apart. setup cuts the
 * grid around a centre point and zeroes a per-piece velocity. spread rotates the whole layout
 * about that centre, and shift and jitter add to the velocities. fadeStep moves each piece by its
 * velocity times delta and fades it with the optional fade timer. When that timer finishes,
 * running turns false and draw shows nothing.
 */
package effects;

import app.endgame.GameScreen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.game.CountdownTimer;
import com.badlogic.gdx.graphics.g2d.Batch;
import app.game.RenderStage;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class ShatterEffect extends Effect
{
  TextureRegion sheet = null;
  float originX;
  float originY;
  Sprite[][] grid;
  /**
   * Offsets are velocities in pixels per second, indexed row then column like grid; fadeStep
   * scales them by delta.
   */
  Vector2[][] offsets;
  int columns;
  int rows;
  float scaleX;
  float scaleY;
  float speed = 0.99F;
  boolean running = true;

  CountdownTimer fade = null;

  public void jitter(int minX, int maxX, int minY, int maxY) {
    for (int h = 0; h < this.rows; h++) {
      for (int w = 0; w < this.columns; w++) {
        // nextInt(max - min) + min yields min to max - 1, so -100 and 100 give -100 to 99; max
        // must exceed min.
        this.offsets[h][w].x += this.game.random.nextInt(maxX - minX) + minX;

        this.offsets[h][w].y += this.game.random.nextInt(maxY - minY) + minY;
      }
    }
  }

  public void shift(float dx, float dy)
  {
    for (int h = 0; h < this.rows; h++) {
      for (int w = 0; w < this.columns; w++) {
        Vector2 offset = this.offsets[h][w];
        offset.x += dx;
        offset.y += dy;
      }
    }
  }

  public void setup(TextureRegion frame, float x, float y, float sx, float sy, int columns, int rows)
  {
    this.originX = x; this.originY = y;
    this.columns = columns; this.rows = rows;
    this.scaleX = sx; this.scaleY = sy;

    this.grid = new Sprite[rows][columns];
    this.offsets = new Vector2[rows][columns];
    this.sheet = frame;

    int width = this.sheet.getRegionWidth();
    int height = this.sheet.getRegionHeight();
    // Piece sizes are fractional; a 100-pixel-wide frame in 20 columns gives 5-pixel pieces.
    float partialWidth = (float) width / columns;
    float partialHeight = (float) height / rows;

    // cut the frame into a grid of pieces, row 0 at the bottom
    for (int h = 0; h < rows; h++)
      for (int w = 0; w < columns; w++) {
        float xNow = partialWidth * w;

        // The source y is counted from the top, so row h takes band rows - h - 1, which puts row 0
        // at the bottom. Sizes are rounded up so the truncated origins leave no gaps.
        TextureRegion region = new TextureRegion(this.sheet, (int)xNow, (int)(partialHeight * (rows - h - 1)), (int)Math.ceil(partialWidth), (int)Math.ceil(partialHeight));

        Sprite sprite = new Sprite(region);

        sprite.setScale(sx, sy);
        // Pieces are placed relative to the frame's centre at x, y, with the offsets scaled by sx
        // and sy and truncated to whole pixels.
        sprite.setPosition(x + (int)((xNow - width / 2.0F) * sx), (int)((partialHeight * h - height / 2.0F) * sy) + y);

        this.grid[h][w] = sprite;

        this.offsets[h][w] = new Vector2(0.0F, 0.0F);
      }
  }

  public void draw(Batch batch, RenderStage stage)
  {
    if (!this.running) return;
    for (int h = 0; h < this.rows; h++)
      for (int w = 0; w < this.columns; w++)
        this.grid[h][w].draw(batch);
  }

  public void spread(float angle)
  {
    float originX = this.originX; float originY = this.originY;

    // rotate every piece around the origin by the given angle in degrees
    for (int h = 0; h < this.rows; h++)
      for (int w = 0; w < this.columns; w++) {
        Sprite sprite = this.grid[h][w];

        // The piece centre is taken from its scaled size, matching the scaled layout that setup
        // produced.
        float parentX = sprite.getX() + sprite.getWidth() / 2.0F * this.scaleX;
        float parentY = sprite.getY() + sprite.getHeight() / 2.0F * this.scaleY;

        float dx = parentX - originX; float dy = parentY - originY;
        float length = (float)Math.sqrt(dx * dx + dy * dy);
        // Each piece keeps its distance from the origin and its polar angle grows by the given
        // degrees, so the layout turns as one and each piece also spins in place.
        float theta = MathUtils.atan2(dy, dx) + MathUtils.degreesToRadians * angle;
        sprite.setCenter(length * MathUtils.cos(theta) + originX, length * MathUtils.sin(theta) + originY);
        sprite.rotate(angle);
      }
  }

  public void startFade(float time)
  {
    this.fade = new CountdownTimer();
    this.fade.restart(time, true);
  }

  public void fadeStep(float delta)
  {
    if (!this.running) return;

    // Without a running fade, the pieces keep full opacity while they move.
    float percent = 1.0F;
    if ((this.fade != null) && (this.fade.isRunning()))
    {
      if (this.fade.update(delta))
      {
        // The step that ends the fade sets alpha back to 1, but draw stops as soon as running is
        // false.
        this.running = false;
        percent = 1.0F;
      }
      else {
        percent = this.fade.getRemaining() / this.fade.getDuration();
      }
    }
    for (int h = 0; h < this.rows; h++)
      for (int w = 0; w < this.columns; w++) {
        Sprite sprite = this.grid[h][w];
        Vector2 offset = this.offsets[h][w];
        sprite.translate(offset.x * delta, offset.y * delta);

        this.grid[h][w].setAlpha(percent);
      }
  }

  public ShatterEffect(app.game.GameScreen game, GameScreen screen)
  {
    super(game, screen);
  }
}
