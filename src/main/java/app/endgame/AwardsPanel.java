/*
 * Draws the in-game star-awards overlay: a header strip centered at the top of the UI stage
 * showing the run time, three rows at the top right with a pass or fail star and each objective's
 * icon, and a details sprite listing each objective's title and description. The constructor
 * builds every sprite once from the screen's objectives and the stage size, and draw runs each
 * frame, refreshing the time label first. beginFadeOut followed by repeated fade calls lowers
 * alpha, which drawRowLabels uses for the details, until active turns false.
 */
package app.endgame;

import app.game.GameScreen;
import app.game.LevelStatus;
import app.game.TimeRenderer;
import app.level.AbstractObjective;
import app.level.Entity;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

public class AwardsPanel {
  /**
   * Shared by every panel; drawTitle uses it only to measure the label width before centering it.
   */
  private static GlyphLayout layout = new GlyphLayout();
  public StringBuilder labelBuilder;
  // Colors
  Color shadowColor = new Color(0, 0, 0, 0.5f);

  // Awards and layout
  private Array<Entity> awards = null;
  private boolean visible = true;
  private float panelWidth = 150;
  private float headerHeight = 35;
  private float rowWidth = 155;
  private float rowHeight = 35;
  private float rowGap = 6;
  private float iconSize = 26;
  /**
   * Fade level from 1 down to .0001; only fade changes it.
   */
  private float alpha = 1.f;

  // Animations
  public boolean fadingOut = false;
  /**
   * Turns false when a fade-out finishes, after which beginFadeOut and fade do nothing.
   */
  public boolean active = true;
  private boolean enabled = true;

  // Various parts of the panel
  String title;
  TextureRegion pixel;
  Sprite header;
  Sprite detail;
  Sprite[] rowFrames;
  Sprite[] failIcons;
  Sprite[] passIcons;
  Sprite[] awardIcons;
  private float screenWidth;
  private float screenHeight;
  private BitmapFont font;
  GameScreen game;
  app.endgame.GameScreen screen;

  public AwardsPanel(GameScreen game, app.endgame.GameScreen screen) {
    this.game = game;
    this.screen = screen;
    labelBuilder = new StringBuilder();
    title = game.strings.get("StarAwards");

    // Sized for exactly three awards. The constructor reads awards 0 to 2, and drawRows indexes
    // these arrays up to awards.size.
    rowFrames = new Sprite[3];
    failIcons = new Sprite[3];
    passIcons = new Sprite[3];
    awardIcons = new Sprite[3];

    screenWidth = screen.uiStage.getWidth();
    screenHeight = screen.uiStage.getHeight();

    // Assemble Star Awards
    awards = screen.objectives.getObjectives();

    // Create a transparent pixel to draw with
    TextureRegion whiteRegion = game.textureManager.getRegion("images_game.pack", "white_game");
    // A sub-region of the white texture inset by one pixel on each side, stretched by setBounds
    // into the header and row rectangles.
    pixel = new TextureRegion(whiteRegion, 1, 1, whiteRegion.getRegionWidth() - 2, whiteRegion.getRegionHeight() - 2);

    // Create Sprites
    header = new Sprite(pixel);
    // Centers the header horizontally against the top edge; with a stage 800 wide the header sits
    // at x = (800 - 150) / 2 = 325.
    header.setBounds((screenWidth - panelWidth) / 2, screenHeight - headerHeight, panelWidth, headerHeight);
    header.setColor(shadowColor);

    for (int i = 0; i < 3; i++) {
      Sprite frame = new Sprite(pixel);
      // Rows stack downward from the top right, 41 px apart; with a stage 480 high, rows 0, 1 and
      // 2 start at y 439, 398 and 357.
      frame.setBounds(screenWidth - rowWidth, screenHeight - (i + 1) * (rowHeight + rowGap), rowWidth, rowHeight);
      frame.setColor(shadowColor);
      rowFrames[i] = frame;

      Sprite failIcon = new Sprite(game.textureManager.getRegion("images_game.pack", "ObjectiveStarBlack"));
      // Scales the star so it is 26 px tall whatever its texture size; a 52 px tall region gets
      // scale 0.5.
      failIcon.setScale(iconSize / failIcon.getHeight());
      // Both stars share this spot 18 px in from the row's left edge, so only one of them is drawn
      // per row.
      failIcon.setCenter(frame.getX() + 18, frame.getY() + frame.getHeight() / 2);
      failIcons[i] = failIcon;

      Sprite passIcon = new Sprite(game.textureManager.getRegion("images_game.pack", "ObjectiveStarWhite"));
      passIcon.setScale(iconSize / passIcon.getHeight());
      passIcon.setCenter(frame.getX() + 18, frame.getY() + frame.getHeight() / 2);
      passIcons[i] = passIcon;

      Sprite awardIcon = new Sprite(((AbstractObjective) awards.get(i)).icon);
      awardIcon.setScale(iconSize / awardIcon.getHeight());
      // Places the objective icon 68 px to the right of the star's x position, on the same
      // vertical center.
      awardIcon.setCenter(failIcon.getX() + 50f + 18f, frame.getY() + frame.getHeight() / 2);
      Color tint = ((AbstractObjective) awards.get(i)).color;
      // Objectives with no color keep the sprite's default white tint.
      if (tint != null)
        awardIcon.setColor(tint);
      awardIcons[i] = awardIcon;
    }// for

    // Award Details
    detail = new Sprite(game.textureManager.getRegion("images_menu.pack", "OptionalObjectiveDetail"));
    // The details sprite is positioned relative to the first row: 118 px left of it and 162 px
    // below.
    detail.setCenter(rowFrames[0].getX() - 118, rowFrames[0].getY() - 162);

    // Get title font
    font = game.textureManager.getFont("MediumFont");
  }// - awardsPanel()

  private void drawRowLabels(Batch batch) {
    // Once the fade has brought alpha to its floor of .0001, the details and their texts are
    // skipped entirely.
    if (alpha > .001f) {
      // Label
      font.draw(batch, title, detail.getX(), detail.getY() + 345 + 47, 362, Align.center, true);
      detail.draw(batch, alpha);

      // Details
      for (int i = 0; i < awards.size; i++) {
        AbstractObjective award = (AbstractObjective) awards.get(i);
        font.setColor(1, .92f, .67f, alpha);
        // Each award's block sits 118 px lower than the previous one; for i = 1 the title is at
        // detail.y + 227 and the description 35 px below it, both wrapped to 362 px and centered.
        font.draw(batch, award.title, detail.getX(), detail.getY() + 345 - i * 118, 362, Align.center, true);
        font.setColor(1, 1, 1, alpha);
        font.draw(batch, award.description, detail.getX(), detail.getY() + 345 - i * 118 - 35, 362, Align.center, true);

      }
    }
    // Runs even when nothing was drawn, so later font users always start from opaque white.
    font.setColor(1, 1, 1, 1);

  }

  /**
   * Called twice per frame: with text false it draws frames, stars and objective icons, with text
   * true only the award names, so all sprites are batched before any text.
   */
  private void drawRows(Batch batch, boolean text) {
    for (int i = 0; i < awards.size; i++) {
      Entity award = awards.get(i);

      if (!text)
        rowFrames[i].draw(batch);

      float alpha = 1;

      // A failed award shows the black star and dims both its icon and its name to 40% opacity.
      if (award.getState() == LevelStatus.Failed) {
        if (!text)
          failIcons[i].draw(batch);
        alpha = 0.4f;
        if (text)
          font.setColor(1, 1, 1, alpha);
      } else {
        if (!text)
          passIcons[i].draw(batch);
      }
      if (!text)
        awardIcons[i].draw(batch, alpha);

      // Name
      if (text) {
        font.draw(batch, award.getName(), rowFrames[i].getX() + rowWidth / 2f - 5f,
            rowFrames[i].getY() + 28);
        font.setColor(1, 1, 1, 1);
      }
    }// for
    if (text) {
      // Leaves the font at the panel's alpha so the title drawn next in drawRowLabels fades with
      // the details.
      font.setColor(1, 1, 1, this.alpha);
    }
  }

  private void drawHeader(Batch batch) {
    header.draw(batch);
  }

  private void drawTitle(Batch batch) {
    // Measures the label so it can be centered in the header: x = header.x + 75 - width / 2.
    layout.setText(font, labelBuilder.toString());
    font.draw(batch, labelBuilder.toString(), header.getX() + panelWidth / 2 - layout.width / 2,
        header.getY() + 28);
  }

  private void updateLabel() {
    TimeRenderer.drawTimeLabel(labelBuilder, screen.session.playingTime);
  }

  public void beginFadeOut() {
    if (active)
      fadingOut = true;
  }

  public String getLabelText() {
    updateLabel();
    return labelBuilder.toString();
  }

  public void setEnabled(boolean value) {
    this.enabled = value;
  }

  public void setVisible(boolean value) {
    this.visible = value;
  }

  public void fade(float delta) {
    if (active && fadingOut) {
      if (alpha > .0001f)
        alpha = Math.max(alpha - 3 * delta, .0001f);
      else
        active = false;
    }
  }

  public void draw(Batch batch, float parentAlpha) {
    if (!visible)
      return;

    // Update label
    updateLabel();

    drawHeader(batch);

    // The order matters: background strips first, then row sprites, then the time title, then the
    // row names, then the details.
    drawRows(batch, false);

    drawTitle(batch);

    drawRows(batch, true);

    drawRowLabels(batch);
  }

  /** False once the run has ended: the clock then reads the time the run ended at. */
  private boolean running = true;
  private int stoppedTime = 0;

  /** Starts or stops the run clock that getText reads (the level-complete overlay stops it). */
  public void setRunning(boolean running) {
    // Captures the time only on the switch from running to stopped, so calling with false again
    // keeps the first captured time.
    if (this.running && !running)
      stoppedTime = screen.session.playingTime;
    this.running = running;
  }

  /** The run's time as the panel shows it (mm:ss.SSS), frozen once the clock is stopped. */
  public String getText() {
    // Uses its own builder so the text shown by draw in labelBuilder is left untouched.
    StringBuilder text = new StringBuilder();
    TimeRenderer.drawTimeLabel(text, running ? screen.session.playingTime : stoppedTime);
    return text.toString();
  }
}
