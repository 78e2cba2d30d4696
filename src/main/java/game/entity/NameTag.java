/*
 * Draws a text label centred on a point, over a half-transparent background sized to fit the
 * wrapped text, and lets the tween engine move that point. The static block registers the accessor
 * as soon as the class loads. One GlyphLayout, shared by every tag, measures the text in the
 * constructor to size the background and again in each draw to place the text vertically.
 */
package game.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

public class NameTag {
    static {
        aurelienribon.tweenengine.Tween.registerAccessor(NameTag.class, new NameTagAccessor());
    }


    TextureRegion background;
    BitmapFont font;
    String text;

    public Vector2 position;

    public float width, height;

    float wrapWidth = 800f;
    float paddingX = 10f;
    float paddingY = 30f;

    public NameTag(TextureRegion texture, BitmapFont font, String text, float x, float y, float s1, float s2) {
        this.background = texture;
        this.font = font;
        this.text = text;

        this.position = new Vector2(x, y);

        layoutCache.setText(font, text, Color.WHITE, wrapWidth,
                Align.center, true);

        // The background gets 10 extra pixels of width and 30 of height, so a 100 by 20 text gives
        // a 110 by 50 tag.
        width = layoutCache.width + paddingX;
        height = layoutCache.height + paddingY;
    }

    private static GlyphLayout layoutCache = new GlyphLayout();

    public void draw(Batch batch, float delta) {
        float tagX = position.x - width / 2;
        float tagY = position.y - height / 2;

        batch.setColor(1, 1, 1, 0.5f);
        batch.draw(background, tagX, tagY, width, height);

        batch.setColor(1, 1, 1, 1);
        // The text is measured again because the shared layout may still hold another tag's text.
        layoutCache.setText(font, text, Color.WHITE, wrapWidth,
                Align.center, true);

        // The text's top edge sits half the text height above the centre, so the text is centred
        // vertically on the tag.
        font.draw(batch, text,
                tagX, position.y + layoutCache.height / 2f, width,
                Align.center, true);
    }
};
