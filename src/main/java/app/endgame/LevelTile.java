package app.endgame;

import app.game.GameScreen;
import app.game.ShipConfig;
import app.level.LevelDefinition;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

/**
 * A button showing a level as a tile on the grid screen, with its stars, an empty frame or a lock.
 */
public class LevelTile extends TextButton
{
    public LevelDefinition level = null;
    
    /**
     * Horizontal spacing between the stars of a tile.
     */
    private static float slotSpacing = 30.0f;
    
    // If the tile is locked, show a lock.
    Sprite lockIcon;
    /**
     * If the tile is unlocked but has no stars, a glow is drawn behind the frame.
     */
    Sprite frameGlow;
    /**
     * If the tile is unlocked but has no stars, show a frame.
     */
    Sprite frame;
    /**
     * The three star sprites of the tile.
     */
    Sprite[] stars;
    
    com.badlogic.gdx.graphics.g2d.TextureRegion blackStarTexture = null;
    com.badlogic.gdx.graphics.g2d.TextureRegion whiteStarTexture = null;
    
    /**
     * The number of stars collected.
     */
    int starCount = 0;
    /**
     * The state of each of the 3 stars:
     * 0 if the star has yet to be collected,
     * 1 to 3 for the tier of a collected star.
     */
    byte[] starStates;
    
    /**
     * Whether the level is unlocked.
     */
    public boolean unlocked = true;
    public boolean hidden = false;
    
    GameScreen game;

    /**
     * Creates a level tile.
     * @param oName The name of the LevelTile.
     * @param style The button style.
     * @param theGame A GameScreen reference 
     */
    public LevelTile(String oName, TextButton.TextButtonStyle style, GameScreen theGame)
    {
        super(oName, style);
        
        // The three stars start on the black texture at scale 0.7.
        game = theGame;        
        setTransform(true);
                
        int i;
        
        // Show the 3 stars.
        stars = new Sprite[3];
        
        blackStarTexture = theGame.textureManager.getRegion("images_menu.pack", "GridStarBlack");
        whiteStarTexture = theGame.textureManager.getRegion("images_menu.pack", "GridStarWhite");
        
        for(i = 0; i<3; i++) 
        {
            stars[i] = new Sprite(blackStarTexture);
            stars[i].setScale(0.7f);
        }
        
        lockIcon = new Sprite(theGame.textureManager.getRegion("images_menu.pack", "Lock"));
        
        // Fixed at 3 entries. setStars() copies by index, so an input longer than 3 throws
        // ArrayIndexOutOfBoundsException.
        starStates = new byte[3];
    }
    
    /**
     * frame is only created by setStars() while unlocked is true, so this must be set before
     * setStars() for an unlocked tile without stars.
     */
    public void setUnlocked(boolean value)
    {
        this.unlocked = value;
    }
    
    /**
     * Stores the star states of the level and sets the star images.
     * @param newStarStates One state per star. 
     */
    public void setStars(byte[] newStarStates)
    {
        // Recounted from scratch, so repeated calls don't add up.
        this.starCount = 0;
        
        for (int i = 0; i < newStarStates.length; i++)
        {
            starStates[i] = newStarStates[i];
            
            // Any positive state counts. Zero and negative bytes keep the black texture.
            if (newStarStates[i] > 0)
            {
                this.starCount++;
                stars[i].setRegion(whiteStarTexture);
            }
            else
            {
                stars[i].setRegion(blackStarTexture);
            }
        }
        
        // When there's no stars, the tile shows a frame instead.
        if ((starCount == 0) 
                && (this.unlocked) 
                && (frameGlow == null 
                        && frame == null))
        {
            // Created at most once and never cleared. The draw path for an unlocked tile with no
            // stars relies on these being non-null.
            this.frameGlow = new Sprite(this.game.textureManager.getRegion("images_menu.pack", "GridFrameGlow"));
            this.frame = new Sprite(this.game.textureManager.getRegion("images_menu.pack", "GridFrame"));
        }
    }
    
    /**
     * Draw the tile as a lock, empty frame or stars.
     * @param batch The SpriteBatch for 2D rendering.
     * @param parentAlpha Used to fade drawing in and out.
     */
    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // The base button is always drawn first, even when hidden is set; only the overlays below
        // are skipped.
        super.draw(batch, parentAlpha);
        
        if (this.hidden == true)
        {
            return;
        }
        
        // Show the stars on this Actor.
        if (this.unlocked)
        {       
            // Opaque when unlocked, dimmed to 0.2 when locked.
            getStyle().fontColor.a = 1.0f;
            
            // If any stars were collected...
            if (this.starCount > 0)
            {
                //Let's draw three stars for this level
                for(int i = 0 ; i< 3 ; i++)
                {
                    // i = 0, 1, 2 gives offsets -30, 0 and +30.
                    float xpos = getX(Align.center) + ((i-1)*slotSpacing);
                    stars[i].setCenter(xpos , getY() + 27.0f);
                    
                    // A state outside 0 to 3 keeps whatever tint the star had from an earlier
                    // draw.
                    switch (starStates[i]) 
                    {
                        // Note: Use color to indicate stars collected
                            // 0 = not collected, 1 to 3 = tier of the collected star
                            case 0:
                        stars[i].setColor(1.0f, 1.0f, 1.0f, 1.0f);
                        
                        break;
                    case 1:
                        stars[i].setColor(ShipConfig.starColorOne.r, ShipConfig.starColorOne.g, ShipConfig.starColorOne.b, 1.0f);
                        
                        break;
                    case 2:
                        stars[i].setColor(ShipConfig.starColorTwo.r, ShipConfig.starColorTwo.g, ShipConfig.starColorTwo.b, 1.0f);
                        
                        break;
                    case 3:
                        stars[i].setColor(ShipConfig.starColorThree.r, ShipConfig.starColorThree.g, ShipConfig.starColorThree.b, 1.0f);
                        
                        break;
                    default:
                        break;
                        
                    }
                    
                    stars[i].setAlpha(getColor().a);
                    stars[i].draw(batch);
                }
            }
            else
            {
                // The glow and the frame share one scale factor.
                float scale = getWidth() / frame.getWidth();
                frameGlow.setCenter(getX(Align.center) , getY(Align.center) );
                frameGlow.setScale(scale);
                // The glow gets half the value that the frame gets on the next lines.
                frameGlow.setAlpha(getColor().a / 2f);
                
                frameGlow.draw(batch);
                
                frame.setCenter(getX(Align.center) , getY(Align.center));
                frame.setScale(scale);
                frame.setAlpha(getColor().a);
                
                frame.draw(batch);
            }
        }
        else
        {
            // The lock replaces stars and frame completely for a locked tile.
            getStyle().fontColor.a = 0.2f;
            lockIcon.setAlpha(getColor().a);
            lockIcon.setCenter(getX(Align.center) , getY(Align.center));
            lockIcon.draw(batch);
        }
    }
}
