package app.endgame;

import aurelienribon.tweenengine.TweenAccessor;
import app.game.ButtonAction;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Tweens its own y and alpha; the target argument is ignored. Its codes (2 y, 3 alpha) differ from
 * ActorAccessor, where alpha is 4.
 */
public class ScrollingBackground implements TweenAccessor<ScrollingBackground> {
  // Instance data
  Color tint = new Color(1, 1, 1, 1);
  float y;
  float height;
  TextureRegion texture;
  MenuScreen owner;
  public OptionSelector difficultySelector;

  // Constructor
  public ScrollingBackground(TextureRegion texture, float y, float height, MenuScreen owner) {
    this.texture = texture;
    this.y = y;
    this.height = height;
    this.owner = owner;
  }// - constructor()

  public void createDifficultySelector() {
    // Difficulty selector
    difficultySelector = (OptionSelector) owner.game.buttonFactory.createButton(ButtonAction.DIFFICULTY,
        owner.levelClickListener, owner.uiStage.n0().j / 2, 70, owner.mediumFont);
    difficultySelector.titleFont = owner.smallFont;
    difficultySelector.titleText = "- " + owner.game.strings.get("DifficultyTitle") + " -";
    difficultySelector.f0(1, 1, 1, 0);
    difficultySelector.u0(false);
    owner.uiStage.Y(difficultySelector);
  }

  public void drawTiled(Batch batch) {
    batch.setColor(tint);
    float width = texture.getRegionWidth();

    // How many tiles are needed to cover the stage
    int amount = (int) (owner.uiStage.t0() * 2 / width) + 1;
    for (int i = 0; i < amount; i++)
      batch.draw(texture, i * width, y, width, height);
    batch.setColor(Color.WHITE);
  }

  @Override
  public int getValues(ScrollingBackground target, int tweenType, float[] returnValues) {
    switch (tweenType) {
      case 2: // y
        returnValues[0] = y;
        return 1;
      case 3: // alpha
        returnValues[0] = tint.a;
        return 1;
    }
    // Unknown types write nothing and report zero values.
    return 0;
  }

  @Override
  public void setValues(ScrollingBackground target, int tweenType, float[] newValues) {
    switch (tweenType) {
      case 2:
        y = newValues[0];
        break;
      case 3:
        tint.a = newValues[0];
        break;
    }
  }
}// - class ScrollingBackground
