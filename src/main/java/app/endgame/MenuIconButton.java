/*
 * Builds a round menu button whose look comes from a background sprite and an icon sprite chosen
 * by its ButtonAction. It draws only those sprites, enlarged while pressed. The action is also
 * stored as the user object so a shared listener can read it. For the three small buttons the text
 * appears only as a hint while the button is pressed.
 */
package app.endgame;

import app.game.ButtonAction;
import app.game.TextureManager;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Align;

public class MenuIconButton extends TextButton {
    public ButtonAction action;
    Sprite background;
    Sprite icon;
    Array<Sprite> sprites;
    BitmapFont hintFont;
    boolean showHint = false;

    public MenuIconButton(String text, TextButton.TextButtonStyle style, ButtonAction action, TextureManager textures, float x, float y, BitmapFont font) {
        super(text, style);
        this.action = action;
        setUserObject(action);

        this.hintFont = font;

        sprites = new Array<>();

        background = new Sprite(textures.getRegion("images_game.pack", "MenuButton_Circle1"));

        switch (action) {
            case PLAY:
                // PLAY keeps the size the button got from its style and text, while the other
                // actions force a 130 by 130 circle.
                background.setSize(getWidth(), getHeight());
                icon = new Sprite(textures.getRegion("images_menu.pack", "PlayIcon"));
                icon.setSize(getWidth()/3f, getHeight()/3f);
                break;
            case SETTINGS:
                this.setWidth(130f);
                this.setHeight(130f);
                background.setSize(130f,130f);
                icon = new Sprite(textures.getRegion("images_menu.pack", "GearIcon"));
                icon.setSize(icon.getWidth(), icon.getHeight());
                showHint = true;
                break;
            case HELP:
                this.setWidth(130f);
                this.setHeight(130f);
                background.setSize(130f,130f);
                icon = new Sprite(textures.getRegion("images_menu.pack", "HelpIcon"));
                icon.setSize(icon.getWidth(), icon.getHeight());
                showHint = true;
                break;
            case RECORDED_GAMES:
                this.setWidth(130f);
                this.setHeight(130f);
                background.setSize(130f,130f);
                icon = new Sprite(textures.getRegion("images_menu.pack", "RecordIcon"));
                // The record icon is shrunk to 65% of its region size, while the gear and help
                // icons keep their own size.
                icon.setSize(icon.getWidth() * 0.65f, icon.getHeight() * 0.65f);
                showHint = true;
                break;
        }
        // Centring needs the final size, so this call comes after the switch. The sprites are then
        // centred once on that point and do not follow later moves of the button.
        super.setPosition(x, y, Align.center);

        background.setCenter(getX(Align.center), getY(Align.center));
        icon.setCenter(getX(Align.center), getY(Align.center));

        // Adds both sprites to the list
        sprites.add(background);
        sprites.add(icon);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Scale is applied again every frame with the origin at the sprite centre. Pressing grows
        // each sprite by 10% around its middle, and releasing restores it.
        if (isPressed()) {
            background.setScale(1.1f); // scale while pressed
            background.setOriginCenter();
            icon.setScale(1.1f);
            icon.setOriginCenter();
            if(showHint){
                // The hint sits 6/7 of the height above the centre. For a button 130 high that is
                // about 111 units, above the circle's top edge at 65.
                hintFont.draw(batch, getText(), getX(Align.center), getY(Align.center) + getHeight() * 6f / 7f, 0, Align.center, true);
            }
        } else {
            background.setScale(1f); // Reset background Scale
            background.setOriginCenter();
            icon.setScale(1f); // Reset Icon Scale
            icon.setOriginCenter();
        }
        background.draw(batch, this.getColor().a);
        icon.draw(batch, this.getColor().a);
    }
}
