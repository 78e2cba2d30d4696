/*
 * Draws its sprite ten times on each draw call and does nothing per step; the protected
 * constructor leaves both screen references null.
 */
package effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import app.game.RenderStage;

public class GlowEffect extends Effect
{
  Sprite sprite;

  public void draw(Batch batch, RenderStage stage)
  {
    for (int i = 0; i < 10; i++)
      this.sprite.draw(batch);
  }

  public void step(float delta)
  {
  }

  protected GlowEffect()
  {
    super(null, null);
  }
}
