package app.endgame;

import a.TweenAccessor;
import app.game.ButtonAction;
import n.Color;
import o.Batch;
import o.TextureRegion;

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
  GameScreen2 owner;
  public OptionSelector difficultySelector;

  // Constructor
  public ScrollingBackground(TextureRegion texture, float y, float height, GameScreen2 owner) {
    this.texture = texture;
    this.y = y;
    this.height = height;
    this.owner = owner;
  }// - constructor()

  public void createDifficultySelector() {
    // Difficulty selector
    difficultySelector = (OptionSelector) owner.game.buttonFactory.createButton(ButtonAction.DIFFICULTY,
        owner.buttonStyle, owner.stage.n0().j / 2, 70, owner.optionFont);
    difficultySelector.titleFont = owner.titleFont;
    difficultySelector.titleText = "- " + owner.game.strings.e("DifficultyTitle") + " -";
    difficultySelector.f0(1, 1, 1, 0);
    difficultySelector.u0(false);
    owner.stage.Y(difficultySelector);
  }

  public void drawTiled(Batch batch) {
    batch.G(tint);
    float width = texture.c();

    // How many tiles are needed to cover the stage
    int amount = (int) (owner.stage.t0() * 2 / width) + 1;
    for (int i = 0; i < amount; i++)
      batch.S(texture, i * width, y, width, height);
    batch.G(Color.e);
  }

  @Override
  public int getValues(ScrollingBackground target, int tweenType, float[] returnValues) {
    switch (tweenType) {
      case 2: // y
        returnValues[0] = y;
        return 1;
      case 3: // alpha
        returnValues[0] = tint.d;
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
        tint.d = newValues[0];
        break;
    }
  }
}// - class ScrollingBackground
