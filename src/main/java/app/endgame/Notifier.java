/*
 * Shows one text at a time. show stores the text, its reason and a lifetime; update counts the
 * lifetime down and clears the text at zero. draw paints the text wrapped and centred, with a
 * colour chosen by the reason and an alpha that fades at the end.
 */
package app.endgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;

import app.game.FailureReason;

/**
 * The in-game notice banner: one message at a time, centred near the top of the UI stage, shown for
 * the given seconds and faded out over the last half second. A new message replaces the shown one.
 * Success notices are green, failures orange.
 */
public class Notifier {

    static final float FADE_TIME = 0.5f;

    final app.game.GameScreen game;
    final float width;
    final float height;
    final BitmapFont font;
    final GlyphLayout layout = new GlyphLayout();

    String text = null;
    FailureReason reason;
    float remaining = 0;

    public Notifier(app.game.GameScreen game, float width, float height) {
        this.game = game;
        this.width = width;
        this.height = height;
        this.font = game.textureManager.getFont("MediumFont");
    }

    public void show(FailureReason reason, String text, float seconds) {
        this.reason = reason;
        this.text = text;
        this.remaining = seconds;
    }

    public void update(float delta) {
        if (text == null) {
            return;
        }
        remaining -= delta;
        if (remaining <= 0) {
            text = null;
        }
    }

    public void draw(Batch batch) {
        if (text == null || font == null) {
            return;
        }
        // Alpha stays full until half a second remains, then drops linearly: 0.25 s left gives
        // alpha 0.5.
        float alpha = Math.min(1f, remaining / FADE_TIME);
        // The font's colour is copied here and restored after drawing, so the tint does not carry
        // into other text drawn with the same font.
        Color old = new Color(font.getColor());
        if (reason == FailureReason.IN_GAME_SUCCESS) {
            font.setColor(0.4f, 1f, 0.4f, alpha);
        } else {
            font.setColor(1f, 0.55f, 0.1f, alpha);
        }
        // Wraps to 80% of the width and starts at 10%, so the text is centred with equal margins.
        layout.setText(font, text, font.getColor(), width * 0.8f, Align.center, true);
        font.draw(batch, layout, width * 0.1f, height - 90f);
        font.setColor(old);
    }
}
