package effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import o.j_2;

import app.game.RenderStage;

public class GlowEffect extends Effect
{
  j_2 sprites;

  public void draw(Batch batch, RenderStage stage)
  {
    for (int i = 0; i < 10; i++)
      this.sprites.o(batch);
  }

  public void step(float delta)
  {
  }

  /**
   * Passes null game and screen; nothing in this class reads them.
   */
  protected GlowEffect()
  {
    super(null, null);
  }
}
