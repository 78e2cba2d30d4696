/*
 * Builds one TextButton style for round HUD buttons, using a single drawable for up, down and
 * disabled, so pressing or disabling such a button never changes its look.
 */
package app.endgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * The style of the play screen's round HUD buttons: the given region as the up, down and disabled
 * background, and the given font in white for the (empty) label.
 */
public class ButtonSkin {

    public TextButton.TextButtonStyle style;

    public ButtonSkin(BitmapFont font, TextureRegion region) {
        style = new TextButton.TextButtonStyle();
        style.font = font;
        // Each skin gets a fresh Color, so changing one style's font colour leaves the others
        // untouched.
        style.fontColor = new Color(Color.WHITE);
        TextureRegionDrawable background = new TextureRegionDrawable(region);
        style.up = background;
        style.down = background;
        style.disabled = background;
    }
}
