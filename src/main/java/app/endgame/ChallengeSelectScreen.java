package app.endgame;

import app.game.ButtonAction;
import app.game.GameScreen;
import app.game.TimeRenderer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

/**
* A button which selects a challenge when touched.
*/
public class ChallengeSelectScreen extends TextButton
{
    
    /**
     * Shared by all instances. Each setText call overwrites width and height, so they are read immediately
     * after measuring.
     */
    private static GlyphLayout textMeasure = new GlyphLayout();
    
    String titleText = null;
    String bestText = null;
    
    com.badlogic.gdx.graphics.g2d.BitmapFont bigFont = null;
    com.badlogic.gdx.graphics.g2d.BitmapFont smallFont = null;
    
    /**
     * The challenge shown on this button.
     */
    Challenge challenge = null;
    com.badlogic.gdx.utils.StringBuilder bestTime = new com.badlogic.gdx.utils.StringBuilder();
    
    /**
     * Highlight drawn over the button's bounds when {@link #selected} is set.
     */
    Sprite selectedHighlight = null;
    /**
     * The index of the challenge shown on this button.
     */
    public int challengeIndex = 0;
    /**
     * When set, the button is drawn at full colour with the highlight; otherwise it is dimmed.
     */
    public boolean selected = false;
    
    GameScreen game;    
    
    /**
     * A constructor for ChallengeSelectScreen.
     * @param style The button style.
     * @param x Not used.
     * @param y Not used.
     * @param oGame A reference to the GameScreen.
     */
    public ChallengeSelectScreen(TextButton.TextButtonStyle style, float x, float y, GameScreen oGame)
    {
        // null is passed as the name.
        super(null, style);
        
        game = oGame;
        
        // Every instance carries SELECT_CHALLENGE.
        setUserObject(ButtonAction.SELECT_CHALLENGE);
        
        bigFont = oGame.textureManager.getFont("BigFont");
        smallFont = oGame.textureManager.getFont("SmallFont"); 
            

        com.badlogic.gdx.graphics.g2d.TextureRegion background = oGame.textureManager.getPaddedRegion("images_menu.pack", "White", 2);
        selectedHighlight = new Sprite(background);
        selectedHighlight.setColor(0.3647059f, 0.30980393f, 0.23921569f, 0.45f);
    }
    
    /**
     * Sets the challenge for this button.
     * @param sprintChallenge The challenge to show.
     * @param index The index of the challenge.
     */
    public void setChallenge(Challenge sprintChallenge, int index)
    {
        challenge = sprintChallenge;
        this.challengeIndex = index;        
    }
    
    @Override
    public void setPosition(float x, float y)
    {
        super.setPosition(x, y);
    }
    
    /**
     * Draws the button with the challenge's name and best time, dimmed unless {@link #selected} is set.
     * @param batch SpriteBatch for 2D rendering
     * @param parentAlpha The parent's alpha.
     */
    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // Colours are set before super.draw so the base draw uses them. Both fonts are set back to
        // Color.WHITE at the end of every draw.
        if (this.selected == false)
        {
            setColor(1.0f, 1.0f, 1.0f, 0.6f);
            bigFont.setColor(1.0f, 1.0f, 1.0f, 0.6f);
            smallFont.setColor(1.0f, 1.0f, 1.0f, 0.6f);
        }
        else
        {
            setColor(Color.WHITE);
            bigFont.setColor(Color.WHITE);
            smallFont.setColor(Color.WHITE);
        }
        
        super.draw(batch, parentAlpha);

        // The highlight bounds are refreshed from the button on each draw.
        selectedHighlight.setBounds(getX(), getY(), getWidth(), getHeight());       
        
        // setChallenge() must have been called before the first draw.
        titleText = this.challenge.name;

        // bestTime is refilled on each draw instead of being created anew.
        TimeRenderer.drawTimeLabel(bestTime, this.challenge.best.time);
        bestText = "Your Best: " +  bestTime.toString();

        if (selected)
        {
            selectedHighlight.draw(batch);
        }

        textMeasure.setText(bigFont, titleText);
        float titleWidth = textMeasure.width;
        float titleHeight = textMeasure.height;
        // Both texts are centred horizontally; the title sits 14 above the middle and the best
        // time 22 below it.
        bigFont.draw(batch, titleText, getX(Align.center) - (titleWidth / 2), getY(Align.center) + (titleHeight / 2) + 14);
                
        textMeasure.setText(smallFont, bestText);
        float bestWidth = textMeasure.width;
        float bestHeight = textMeasure.height;
        smallFont.draw(batch, bestText, getX(Align.center) - (bestWidth / 2), getY(Align.center) + (bestHeight / 2) - 22);
        
        bigFont.setColor(Color.WHITE);
        smallFont.setColor(Color.WHITE);
    }
}
