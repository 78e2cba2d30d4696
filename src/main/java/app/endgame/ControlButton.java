/*
 * Draws an on-screen control as a TextButton whose look comes from its own sprites rather than
 * from the style. The constructor picks sprites and scales by layoutType and then calls
 * updatePosition, which places the actor against a corner of game.uiStage's camera viewport and
 * centres every sprite on it. draw paints the main sprite, then the icon, enlarged while
 * game.recorder reports the button whose id equals layoutType as down. It then paints the optional
 * highlight and, for layout 3, a ring of pie slices filled by progress. Tints and position change
 * at run time through the public fields, the setters and ControlButtonAccessor.
 */
package app.endgame;

import app.game.TextureManager;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

public class ControlButton extends TextButton
{
    /**
     * Supplies uiStage, whose camera viewport anchors layouts 2, 4 and 5 in updatePosition, and
     * recorder, which draw queries whenever an icon is shown; every layout reads one or the other.
     */
    GameScreen game = null;

    Sprite mainButton = null;
    Sprite secondaryIcon = null;
    Sprite highlight = null;

    Sprite outlineButton = null;
    /**
     * Only layout 3 fills this, with nine slices; renderPieSlices draws a leading run of it whose
     * length depends on progress.
     */
    Array<Sprite> pieSlices = null;
    /**
     * On the 0 to 100 scale of renderPieSlices, each 12.5 adds one slice. Any value of 0.00001 or
     * more hides the icon in draw.
     */
    float progress = 0;

    boolean hasPieSlices = false;

    /**
     * Negative insets: layouts 1, 2, 3 and 5 add them, so the button's centre sits 20 units nearer
     * the screen edge than half its size and the button overhangs the edge; layout 4 uses a fixed
     * 20 instead.
     */
    float offsetX = -20.0f;
    float offsetY = -20.0f;

    public boolean highlightVisible = false;
    /**
     * Both tints are changed in place by the setters and by ControlButtonAccessor, and draw reads
     * them every frame, so a change shows on the next draw.
     */
    public Color normalTint = new Color(1,1,1,1);
    public Color highlightTint = new Color(1,1,1,1);

    /**
     * Chooses sprites and anchor; draw also passes it to game.recorder.isButtonDown as the button
     * id, so layout 1 follows button 1, layout 5 button 5, and so on.
     */
    byte layoutType;

    /**
     * layoutType must be 1 to 5. Any other value leaves mainButton null, and both updatePosition
     * and draw use it without a check. Layout 4 builds no secondaryIcon, hence the null check in draw.
     */
    public ControlButton(String name, TextButton.TextButtonStyle widgetStyle, TextureManager resources, byte layoutType, GameScreen game)
    {
        // The draw override never calls super, so the style's own drawing never shows; the actor
        // size is then set from mainButton's unscaled width and height, since setScale on a Sprite
        // changes only how it draws.
        super(name, widgetStyle);

        this.game = game;
        this.layoutType = layoutType;

        // Every layout takes its highlight from the same region; only the scale differs (0.7, 0.5
        // or 0.4), matching the main sprite except in layout 4, whose main sprite stays unscaled.
        highlight = new Sprite(resources.getRegion("images_game.pack", "PlayButtonHighlight"));

        // Layouts 1 and 2 share the same sprites; only layout 1 calls flip(true, false) on the icon.
        if (layoutType == 1 || layoutType == 2)
        {
            highlight.setScale(0.7f);

            mainButton = new Sprite(resources.getRegion("images_game.pack", "MenuButton_Circle1"));
            mainButton.setScale(0.7f);
            setWidth(mainButton.getWidth());
            setHeight(mainButton.getHeight());

            secondaryIcon = new Sprite(resources.getRegion("images_game.pack", "EngineThrustIcon"));
            secondaryIcon.setAlpha(0.65f);

            if (layoutType == 1)
                secondaryIcon.flip(true, false);
        }
        else if (layoutType == 5) /** --- Grabber Button --- **/
        {
            highlight.setScale(0.5f);

            mainButton = new Sprite(resources.getRegion("images_game.pack", "MenuButton_Circle1"));
            mainButton.setScale(0.5f);
            setWidth(mainButton.getWidth());
            setHeight(mainButton.getHeight());

            secondaryIcon = new Sprite(resources.getRegion("images_game.pack", "GrabberIcon"));
            secondaryIcon.setAlpha(0.65f);
        }
        else if (layoutType == 3) /** --- Emergency Button --- **/
        {
            hasPieSlices = true;

            highlight.setScale(0.5f);

            mainButton = new Sprite(resources.getRegion("images_game.pack", "MenuButton_Circle1"));
            mainButton.setScale(0.5f);
            setWidth(mainButton.getWidth());
            setHeight(mainButton.getHeight());

            secondaryIcon = new Sprite(resources.getRegion("images_game.pack", "EmergencyIcon"));
            secondaryIcon.setAlpha(0.65f);

            outlineButton = new Sprite(resources.getRegion("images_game.pack", "MenuButton_Circle1_Outline"));
            outlineButton.setScale(0.5f);

            // Slices are added for i = 8 down to 0, so array index k gets rotation 45k - 157.5
            // degrees; renderPieSlices fills them in that order, sweeping round in 45-degree
            // steps.
            pieSlices = new Array<Sprite>();
            for (int i = 8; i >= 0; i--)
            {
                Sprite slice = new Sprite(resources.getRegion("images_menu.pack", "Pie"));
                slice.setScale(0.5f);
                // Pivot at the slice's top centre. updatePosition puts each slice's centre half a
                // height below the button centre, so this pivot lands on the button centre and the
                // wedges turn around it.
                slice.setOrigin(slice.getWidth() / 2, slice.getHeight());
                slice.setColor(0.9f, 0.9f, 0.9f, 0.6f);
                slice.setRotation(202.5f - i * 45.0f);
                pieSlices.add(slice);
            }
        }
        else if (layoutType == 4)
        {
            highlight.setScale(0.4f);

            mainButton = new Sprite(resources.getRegion("images_game.pack", "RetryButton"));
            mainButton.setAlpha(0.5f);
            setWidth(mainButton.getWidth());
            setHeight(mainButton.getHeight());
        }

        // Needs mainButton set and, for layouts 2, 4 and 5, game.uiStage ready, because it reads
        // the camera viewport.
        updatePosition();
    }

    private void renderPieSlices(com.badlogic.gdx.graphics.g2d.Batch batch, float delta)
    {
        if (hasPieSlices && pieSlices != null)
        {
            for (int i = 0; i < pieSlices.size; i++)
            {
                Sprite slice = pieSlices.get(i);
                // With progress 30, slices 0, 1 and 2 pass (0, 12.5, 25) and slice 3 fails at
                // 37.5; any progress above 100 draws all nine.
                if (i * 12.5f < progress)
                    slice.draw(batch);
            }
        }
    }

    /**
     * Sprites are placed here, not in draw, so moving the actor with setX or setY (for example
     * through ControlButtonAccessor) leaves the sprites where they were until this runs again.
     * Anchors use the viewport and sizes as they are when it is called.
     */
    public void updatePosition()
    {
        if (layoutType == 1)
        {
            // Bottom-left anchor: with a width of 100 and offsetX at -20, the centre x is 50 - 20
            // = 30.
            setPosition(
                    0 + getWidth() / 2.0f + offsetX,
                    0 + getHeight() / 2.0f + offsetY,
                    Align.center
            );

            mainButton.setCenter( getX(Align.center), getY(Align.center) );
            highlight.setCenter( getX(Align.center), getY(Align.center) );

            // The icon is nudged 2 left and 2 up from the button centre.
            secondaryIcon.setCenter(
                    getX(Align.center) - 2.0f,
                    getY(Align.center) + 2.0f
            );
        }
        else if (layoutType == 2)
        {
            // Mirrors layout 1: anchored from the camera's viewportWidth with offsetX subtracted, and
            // the icon shifted +2 in x instead of -2.
            setPosition(
                    game.uiStage.getCamera().viewportWidth - getWidth() / 2.0f - offsetX,
                    0 + getHeight() / 2.0f + offsetY,
                    Align.center
            );

            mainButton.setCenter( getX(Align.center), getY(Align.center) );
            highlight.setCenter( getX(Align.center), getY(Align.center) );

            secondaryIcon.setCenter(
                    getX(Align.center) + 2.0f,
                    getY(Align.center) + 2.0f
            );
        }
        else if (layoutType == 5)
        {
            // Mirrors layout 3: with offsetX at -20, the x term is
            // viewportWidth - mainButton.getWidth() / 2 + 45, against mainButton.getWidth() / 2 - 45
            // there.
            setPosition(
                    game.uiStage.getCamera().viewportWidth - mainButton.getWidth() / 2.0f - offsetX + 25.0f,
                    0 + getHeight() / 2.0f + offsetY + mainButton.getHeight() * 0.7f,
                    Align.center
            );

            mainButton.setCenter( getX(Align.center), getY(Align.center) );
            highlight.setCenter( getX(Align.center), getY(Align.center) );

            secondaryIcon.setCenter(
                    getX(Align.center),
                    getY(Align.center) + 2.0f
            );
        }
        else if (layoutType == 3)
        {
            // Raised by 0.7 times mainButton.getHeight(), the same as layout 5.
            setPosition(
                    mainButton.getWidth() / 2.0f + offsetX - 25.0f,
                    0 + getHeight() / 2.0f + offsetY + mainButton.getHeight() * 0.7f,
                    Align.center
            );

            mainButton.setCenter( getX(Align.center), getY(Align.center) );
            highlight.setCenter( getX(Align.center), getY(Align.center) );

            // The emergency icon sits 8 above centre, higher than the 2 used by the other layouts.
            secondaryIcon.setCenter(getX(Align.center), getY(Align.center) + 8.0f);

            for (Sprite slice : pieSlices)
                slice.setCenter( getX(Align.center), getY(Align.center) - slice.getHeight() / 2.0f);
        }
        else if (layoutType == 4)
        {
            // Top-left anchor 20 units inside both edges; this layout ignores offsetX and offsetY.
            setPosition(
                    0 + getWidth() / 2.0f + 20.0f,
                    game.uiStage.getCamera().viewportHeight - getHeight() / 2.0f - 20.0f,
                    Align.center
            );

            mainButton.setCenter( getX(Align.center), getY(Align.center) );
            highlight.setCenter( getX(Align.center), getY(Align.center) );
        }
    }

    /**
     * Writes into the existing Color object rather than replacing it, so the reference others hold
     * stays valid.
     */
    public void setNormalTint(float r, float g, float b, float a)
    {
        normalTint.r = r;
        normalTint.g = g;
        normalTint.b = b;
        normalTint.a = a;
    }

    public void setHighlightTint(float r, float g, float b, float a)
    {
        highlightTint.r = r;
        highlightTint.g = g;
        highlightTint.b = b;
        highlightTint.a = a;
    }

    /**
     * Not clamped; values above 100 simply draw every slice.
     */
    public void setProgress(float newProgress)
    {
        this.progress = newProgress;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float delta)
    {
        // The tint holds only for this draw and is reset to white after the icon is drawn.
        mainButton.setColor(normalTint);
        mainButton.draw(batch);

        // On layout 3 the icon shows only while progress is effectively zero; once the pie starts
        // filling, the pie takes its place. Layout 4 has no icon.
        if (secondaryIcon != null && (!hasPieSlices || (hasPieSlices && progress < 0.00001f)))
        {
            secondaryIcon.setColor(normalTint);
            // Enlarged by 5% while this layout's button reads as down; isButtonDown returns false
            // while the recorder is locked, so the icon stays at normal size then.
            secondaryIcon.setScale(this.game.recorder.isButtonDown(layoutType) ? 1.05f : 1.0f);
            secondaryIcon.draw(batch);

            // Every sprite given a tint before drawing gets Color.WHITE right after; keep that pairing
            // when adding sprites.
            secondaryIcon.setColor(Color.WHITE);
        }

        mainButton.setColor(Color.WHITE);

        if (highlightVisible)
        {
            highlight.setColor(highlightTint);
            highlight.draw(batch);
            highlight.setColor(Color.WHITE);
        }

        // Drawn last, so the slices cover the main sprite and any highlight.
        renderPieSlices(batch, delta);
    }
}
