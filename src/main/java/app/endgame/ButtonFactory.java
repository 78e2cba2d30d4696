/*
 * Turns a button action into a TextButton. A switch picks the widget class, and every button gets
 * a fresh style with its own white font colour plus the given listener. Option selectors start at
 * the value the profile holds, which currentOption reads. Menu icon buttons and plain buttons take
 * their label from the strings table under "MenuButton." plus the action name.
 */
package app.endgame;

import app.game.ButtonAction;
import app.game.GameScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * Builds the widget for a button action: the round menu icon buttons, the level tiles, the option
 * selectors (set to the profile's current value) and plain text buttons. Every button gets its own
 * style and font colour, carries its action as user object and reports to the given listener.
 */
public class ButtonFactory {

    GameScreen game;

    public ButtonFactory(GameScreen game) {
        this.game = game;
    }

    /**
     * Creates the button for an action, centred at (x, y).
     */
    public TextButton createButton(ButtonAction action, EventListener listener, float x, float y, BitmapFont font) {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.font = font;
        // each button owns its colour, because tiles and filter buttons change it
        style.fontColor = new Color(Color.WHITE);

        TextButton button;
        switch (action) {
            case PLAY:
            case SETTINGS:
            case RECORDED_GAMES:
            case HELP:
                // PLAY keeps the size of its circle, the others are resized to 130
                style.up = new TextureRegionDrawable(game.textureManager.getRegion("images_game.pack", "MenuButton_Circle1"));
                button = new MenuIconButton(game.strings.get("MenuButton." + action.name()), style, action,
                        game.textureManager, x, y, font);
                break;
            case GRID:
            case GRID_SPECIAL:
                // Level tiles start with an empty label. The action is set as user object here
                // because LevelTile is not given it.
                button = new LevelTile("", style, game);
                button.setUserObject(action);
                button.setPosition(x, y, Align.center);
                break;
            case GRAPHICS:
            case MUSIC:
            case SOUND:
            case DIFFICULTY:
                // Each selector receives its action and the strings table and is set to the
                // profile's stored value before the listener is added.
                OptionSelector selector = new OptionSelector("", style, action, game.textureManager, x, y, font, game.strings);
                selector.setOption(currentOption(action));
                button = selector;
                break;
            default:
                button = new TextButton(game.strings.get("MenuButton." + action.name()), style);
                button.setUserObject(action);
                button.setPosition(x, y, Align.center);
                break;
        }
        // Added after the switch, so every branch reports to the same listener.
        button.addListener(listener);
        return button;
    }

    /**
     * The value the profile holds for an option selector.
     */
    private int currentOption(ButtonAction action) {
        // DIFFICULTY falls to the default branch, so any other action passed here would also get
        // the difficulty level.
        switch (action) {
            case GRAPHICS:
                return game.profile.getGraphicsQuality();
            case MUSIC:
                return game.profile.getMusicLevel();
            case SOUND:
                return game.profile.getSoundLevel();
            default:
                return game.profile.getDifficultyLevel();
        }
    }
}
