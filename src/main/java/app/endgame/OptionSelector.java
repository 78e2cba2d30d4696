/*
 * Menu selector for a graphics, difficulty, sound or music setting, drawn as a background sprite
 * with either three dots and a localized caption or a row of four level icons. The constructor
 * picks sprites and the option count from the ButtonAction kind, sizes the button to its
 * background, then calls layoutOptions to place everything around the given center. setOption and
 * nextOption change selectedIndex, and for graphics and difficulty also the button text, which
 * drawOptions renders with the selected dot or icons highlighted. Only the difficulty kind draws
 * itself through draw, and only that branch follows the actor's color alpha.
 */
package app.endgame;

import app.game.ButtonAction;
import app.game.ShipConfig;
import app.game.TextureManager;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

public class OptionSelector extends TextButton {
  /**
   * Left edge and baseline for the caption text; layoutOptions computes it from the center point.
   */
  public Vector2 position;
  public String titleText = null;
  public ButtonAction kind;
  BitmapFont font = null;
  public BitmapFont titleFont = null;
  Sprite background = null;
  Array<Sprite> icons = null;
  Array<Sprite> dots = null;
  float dotSpacing = 16;
  boolean hasDots = false;
  int[] optionValues = null;
  /**
   * Starts at 0 until setOption is called; indexes into the dots and icons when drawing.
   */
  int selectedIndex;
  TextureManager textures;
  I18NBundle localizer;

  // Constructors
  public OptionSelector(String name, TextButton.TextButtonStyle style,
      ButtonAction option, TextureManager textures, float x, float y,
      BitmapFont font, I18NBundle localizer) {
    super(name, style);
    this.textures = textures;
    this.localizer = localizer;
    kind = option;
    setUserObject(option);
    this.font = font;
    // Off-screen placeholder that layoutOptions replaces at the end of the constructor.
    position = new Vector2(-1000, -1000);

    // What are we dealing with?
    switch (option) {
      case GRAPHICS:
        hasDots = true;
        background = new Sprite(textures.getRegion("images_menu.pack", "MultiSelectWide"));
        dots = new Array<Sprite>();
        for (int i = 0; i < 3; i++) {
          Sprite dot = new Sprite(textures.getRegion("images_menu.pack", "Dot"));
          dots.add(dot);
        }
        // Sizing the button to the background makes the centered positioning in layoutOptions and
        // the text wrap width in drawOptions match the sprite.
        setWidth(background.getWidth());
        setHeight(background.getHeight());
        // Its length sets how many steps nextOption cycles through: three here, four for sound and
        // music.
        optionValues = new int[] { 0, 1, 2 }; // options will map back to these
        break;
      case DIFFICULTY:
        hasDots = true;
        background = new Sprite(textures.getRegion("images_menu.pack", "MultiSelectWide"));
        dots = new Array<Sprite>();
        for (int i = 0; i < 3; i++) {
          Sprite dot = new Sprite(textures.getRegion("images_menu.pack", "Dot"));
          dots.add(dot);
        }
        setWidth(background.getWidth());
        setHeight(background.getHeight());

        optionValues = new int[] { 0, 1, 2 }; // options will map back to these
        break;
      case SOUND:
        background = new Sprite(textures.getRegion("images_menu.pack", "MultiSelectNarrow"));
        setWidth(background.getWidth());
        setHeight(background.getHeight());
        optionValues = new int[] { 0, 1, 2, 3 }; // options will map back to these

        icons = new Array<Sprite>();
        icons.add(new Sprite(textures.getRegion("images_menu.pack", "SoundIcon")));
        icons.add(new Sprite(textures.getRegion("images_menu.pack", "VolumeLevel1")));
        icons.add(new Sprite(textures.getRegion("images_menu.pack", "VolumeLevel2")));
        icons.add(new Sprite(textures.getRegion("images_menu.pack", "VolumeLevel3")));
        // Starts at 1 so icon 0 keeps full size while the three level sprites shrink to 60% around
        // their own centers.
        for (int i = 1; i < icons.size; i++) {
          icons.get(i).setScale(.6f);
          icons.get(i).setOriginCenter();
        }
        break;
      case MUSIC:
        background = new Sprite(textures.getRegion("images_menu.pack", "MultiSelectNarrow"));
        setWidth(background.getWidth());
        setHeight(background.getHeight());
        optionValues = new int[] { 0, 1, 2, 3 }; // options will map back to these

        icons = new Array<Sprite>();
        icons.add(new Sprite(textures.getRegion("images_menu.pack", "MusicIcon")));
        icons.add(new Sprite(textures.getRegion("images_menu.pack", "VolumeLevel1")));
        icons.add(new Sprite(textures.getRegion("images_menu.pack", "VolumeLevel2")));
        icons.add(new Sprite(textures.getRegion("images_menu.pack", "VolumeLevel3")));
        for (int i = 1; i < icons.size; i++) {
          icons.get(i).setScale(.6f);
          icons.get(i).setOriginCenter();
        }
        break;
      default:
        break;
    }// switch
    // Must run after the switch because it places the background, dots and icons created there.
    layoutOptions(x, y);
  }// - OptionSelector()

  public void drawOptions(Batch batch, float parentAlpha) {
    if (kind == ButtonAction.GRAPHICS) {
      background.draw(batch);
      if (hasDots) {
        font.setColor(.75f, .75f, .75f, 1f);
        // Text is wrapped to the button width and centered over it.
        font.draw(batch, getText(), position.x, position.y - 0, getWidth(), Align.center,
            true);
        font.setColor(1f, 1f, 1f, 1f);
        if (dots != null) {
          for (int i = 0; i < dots.size; i++) {
            // Highlight the selected dot
            Sprite dot = dots.get(i);
            if (i == selectedIndex)
              dot.setColor(1, 1, 1, 1);
            else
              dot.setColor(.35f, .35f, .35f, 1);
            dots.get(i).draw(batch);
          }// for
        }// if
      }// if

    } else if (kind == ButtonAction.DIFFICULTY) {
      // Every part of this branch takes alpha from getColor().a, the value ActorAccessor type 4
      // reads, so tweening it fades the whole selector.
      background.setAlpha(getColor().a);
      background.draw(batch);
      if (hasDots) {
        // The title sits 16 px above the text anchor and the option text 12 px below it.
        titleFont.setColor(.75f, .75f, .75f, getColor().a);
        titleFont.draw(batch, titleText, position.x, position.y + 16, getWidth(), Align.center,
            true);
        titleFont.setColor(1f, 1f, 1f, 1f);

        // set color for option font
        switch (selectedIndex) {
          // Indexes 0, 1 and 2 take the normal, hard and insane colors from ShipConfig; any other
          // index leaves the font white from the line above.
          case 0:
            font.setColor(ShipConfig.normalColor.r,
                ShipConfig.normalColor.g,
                ShipConfig.normalColor.b,
                getColor().a);
            break;
          case 1:
            font.setColor(ShipConfig.hardColor.r,
                ShipConfig.hardColor.g,
                ShipConfig.hardColor.b,
                getColor().a);
            break;
          case 2:
            font.setColor(ShipConfig.insaneColor.r,
                ShipConfig.insaneColor.g,
                ShipConfig.insaneColor.b,
                getColor().a);
            break;
        }// switch selectedIndex
        font.draw(batch, getText(), position.x, position.y - 12, getWidth(), Align.center,
            true);
        font.setColor(1f, 1f, 1f, 1f);
        if (dots != null) {
          for (int i = 0; i < dots.size; i++) {
            // Highlight the selected dot
            Sprite dot = dots.get(i);
            if (i == selectedIndex)
              dot.setColor(1, 1, 1, getColor().a);
            else
              dot.setColor(.35f, .35f, .35f, getColor().a);
            dots.get(i).draw(batch);
          }// for
        }// if
      }// if

    } else if (kind == ButtonAction.SOUND || kind == ButtonAction.MUSIC) {
      background.draw(batch);
      int i = 0;
      for (Sprite icon : icons) {
        // Icons up to and including the selected index are lit; with selectedIndex 2, icons 0 to 2
        // are light and icon 3 dark, and with 0 only icon 0 is lit.
        if (i <= selectedIndex)
          icon.setColor(.8f, .8f, .8f, 1f);
        else
          icon.setColor(.2f, .2f, .2f, 1f);
        icon.draw(batch);
        i++;
      }

    }
  }// - drawOptions()

  public int nextOption() {
    int len = optionValues.length;
    // Wraps to the first option after the last: with three options index 2 goes to 0, with four
    // index 3 goes to 0.
    setOption((selectedIndex + 1) % len);
    return selectedIndex;
  }

  public void layoutOptions(float x, float y) {
    // Places the actor so its center is at (x, y), which getX and getY with Align.center then
    // report for the background.
    super.setPosition(x, y, Align.center);
    background.setCenter(getX(Align.center), getY(Align.center));
    position.x = x - getWidth() / 2;
    // Puts the text anchor half a line plus 7 px above the center, since the font draws downward
    // from that y.
    position.y = y + font.getLineHeight() / 2 + 7;

    if (dots != null) {
      for (int i = 0; i < dots.size; i++) {
        Sprite dot = dots.get(i);
        // Three dots 16 px apart centered under the caption; for x = 400 they land at 384, 400 and
        // 416, 25 px below center.
        dot.setCenter(x - dotSpacing + i * dotSpacing, y - 25);
      }
    }
    if (kind == ButtonAction.SOUND) {
      // Icon 0 sits left of center and the three level sprites follow 10 px apart; the music
      // layout shifts each outward by 3 px.
      icons.get(0).setCenter(x - 20, y);
      icons.get(1).setCenter(x + 11, y);
      icons.get(2).setCenter(x + 21, y);
      icons.get(3).setCenter(x + 31, y);
    }
    if (kind == ButtonAction.MUSIC) {
      icons.get(0).setCenter(x - 23, y);
      icons.get(1).setCenter(x + 14, y);
      icons.get(2).setCenter(x + 24, y);
      icons.get(3).setCenter(x + 34, y);
    }
  }// - layoutOptions()

  public void setOption(int value) {
    selectedIndex = value;
    // Sound and music kinds only store the index, shown through the icons; values outside 0 to 2
    // leave the text as it was.
    if (kind == ButtonAction.GRAPHICS) {
      if (value == 2) {
        setText(localizer.get("HighQuality"));
      } else if (value == 1) {
        setText(localizer.get("MediumQuality"));
      } else if (value == 0) {
        setText(localizer.get("LowQuality"));
      }
    } else if (kind == ButtonAction.DIFFICULTY) {
      if (value == 2) {
        setText(localizer.get("InsaneDifficulty"));
      } else if (value == 1) {
        setText(localizer.get("HardDifficulty"));
      } else if (value == 0) {
        setText(localizer.get("NormalDifficulty"));
      }
    }// if kind
  }// - setOption()

  /**
   * TextButton's own drawing is not called, so the button's label text never appears on its own,
   * only through drawOptions.
   */
  @Override
  public void draw(Batch batch, float parentAlpha) {
    // Only the difficulty selector draws its options here
    if (kind == ButtonAction.DIFFICULTY)
      drawOptions(batch, parentAlpha);
  }
}// - class OptionSelector
