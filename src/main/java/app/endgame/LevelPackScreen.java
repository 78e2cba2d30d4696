package app.endgame;

import app.game.ButtonAction;
import app.game.DynamicFloat;
import app.game.GameScreen;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

// Button that shows a level pack with its screenshot and, for the classic pack, the stars collected
public class LevelPackScreen extends Button {
  /**
   * The GameScreen; buildUi looks up fonts, strings and texture regions through it.
   */
  GameScreen game;
  MenuScreen menu;
  /**
   * Shared by every instance. Each use measures again just before reading the width, so no stale
   * value carries over from another button.
   */
  private static GlyphLayout layout = new GlyphLayout();
  BitmapFont titleFont;
  String title = "0/0";
  float titleWidth = 1;
  Sprite screenshot = null;
  Sprite frame = null;
  Sprite objectiveIcon = null;
  public String packName;
  DynamicFloat pulse;

  public LevelPackScreen(GameScreen game, MenuScreen menu, String packName, Button.ButtonStyle style) {
    super(style);
    this.game = game;
    this.menu = menu;
    this.setUserObject(ButtonAction.LEVEL_PACK);
    this.packName = packName;
    this.addListener(menu.levelClickListener);
    setTouchable(Touchable.enabled);
    setTransform(false);
    pulse = new DynamicFloat(1f, 0.5f, 0.9f, 1f, true, true);
  }

  public void buildUi() {
    Label.LabelStyle style = new Label.LabelStyle(game.textureManager.getFont("BigFont"), Color.WHITE);
    String title = game.strings.get(packName + "LevelPack");
    Label titleLabel = new Label(title, style);
    addActor(titleLabel);
    titleLabel.setPosition(getX(Align.center) - titleLabel.getWidth() / 2, getTop() - titleLabel.getHeight() - 50);
    titleLabel.setAlignment(Align.center);

    // Get the font
    titleFont = game.textureManager.getFont("BigFont");
    TextureRegion image = null;
    if (packName.equalsIgnoreCase("Classic")) {
      image = game.textureManager.getRegion("images_screenshots.pack",
          "ClassicLevelPackScreenshot");
      // Only the Classic pack gets an objective icon, and draw() shows the star count only when
      // that icon exists.
      objectiveIcon = new Sprite(game.textureManager.getRegion("images_game.pack", "ObjectiveStarWhite"));
    } else if (packName.equalsIgnoreCase("Challenges"))
      image = game.textureManager.getRegion("images_screenshots.pack",
          "PuzzleLevelPackScreenshot");
    screenshot = new Sprite(image);
    TextureRegion frameRegion = game.textureManager.getRegion("images_menu.pack", "AluminiumFrame");
    frame = new Sprite(frameRegion);
  }// - buildUi()

  /**
   * titleFont is assigned only in buildUi, so this must not be called before buildUi.
   */
  public void setTitle(String text) {
    title = text;
    layout.setText(titleFont, title);
    titleWidth = layout.width;
  }// - setTitle()

  @Override
  public void act(float delta) {
    super.act(delta);
    // The pulse keeps running even when the button is not focused, so focusing resumes it at
    // whatever value it has reached.
    pulse.advance(delta);
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    super.draw(batch, parentAlpha);

    // Calculate the visibility of this page
    float alpha = getParent().getColor().a;
    // Render pack screenshot
    if (alpha > .0001) {
      // Pulse the screenshot and frame if this level is focused
      if (isPressed()) {
        screenshot.setColor(pulse.getValue(), pulse.getValue(), pulse.getValue(), alpha);
        screenshot.setScale(1.03f);
        frame.setScale(1.03f);
      } else {
        screenshot.setColor(1, 1, 1, alpha);
        screenshot.setScale(1);
        frame.setScale(1);
      }

      // Fade the frame with the page
      frame.setAlpha(alpha);

      // Draw the picture
      screenshot.setCenter(getX(Align.center), getY(Align.center) + 10);
      screenshot.draw(batch);
      frame.setCenter(getX(Align.center), getY(Align.center) + 10);
      frame.draw(batch);

      // If there is an objective icon, render the number of stars collected
      if (objectiveIcon != null) {
        objectiveIcon.setCenter(getX(Align.center), getY(Align.center) - 120);
        objectiveIcon.draw(batch, alpha);
        // Measured again on every draw because the static layout may have been reused by another
        // instance since setTitle ran.
        layout.setText(titleFont, title);
        titleWidth = layout.width;

        titleFont.setColor(1f, 1f, 1f, alpha);
        titleFont.draw(batch, title, getX(Align.center) - titleWidth / 2, getY() + 65);
        // BigFont is looked up by name and may be shared with other widgets, so its alpha is put
        // back to 1 after this draw.
        titleFont.setColor(1f, 1f, 1f, 1f);
      }// if objective
    }// if
  }// - draw()

}// - class LevelPackScreen
