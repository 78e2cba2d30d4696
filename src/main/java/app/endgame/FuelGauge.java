package app.endgame;

import app.game.GameScreen;
import app.game.ShipConfig;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

/**
 * Creates a UI element which shows the ship's remaining fuel. 
 * It's drawn as part of the game's HUD.
 */
public class FuelGauge
{
    private GameScreen game;
    private app.endgame.GameScreen hud;
    
    /**
     * With the defaults, the inner bars are 400 - 8 = 392 wide and 80 - 8 = 72 high.
     */
    private float innerWidth;
    private float innerHeight;
    private float centerX;
    private float textY;
    
    Sprite background;
    Sprite fuelBar;
    Sprite gradient;
    Sprite fuelIcon = null;
    Sprite warningBar;
    private float fuelFraction = 1.0f;
    private float alpha = 1.0f;
    private float alphaScale = 0.75f;
    private boolean visible = true;
    
    private String fuelText = "%";
    
    private static GlyphLayout textMeasure = new GlyphLayout();

    /**
     * The gauge's y is 226 below the stage's vertical centre; textY uses the same offset.
     */
    private float barTop = 226;
    private float barWidth = 400;
    private float barHeight = 80;
    private float padding = 8;

    /**
     * Constructs a FuelGauge using the GameScreen and the game's hud element.
     * @param oOwner The GameScreen
     * @param oHUD The game's displayed user interface.
     */
    public FuelGauge(GameScreen oOwner, app.endgame.GameScreen oHUD)
    {
        game = oOwner;
        hud = oHUD;
        
        float screenWidth = hud.uiStage.getWidth();
        float screenHeight = hud.uiStage.getHeight();
        
        innerWidth = this.barWidth - this.padding;
        innerHeight = this.barHeight - this.padding;
        centerX = screenWidth / 2;
        float centerY =  screenHeight / 2;
        
        this.textY = centerY - this.barTop;
        
        // Create the white background.
        TextureRegion barSprite = oOwner.textureManager.getPaddedRegion("images_menu.pack", "White", 8);
        background = new Sprite(barSprite);
        background.setSize(barWidth, barHeight);
        background.setColor(1.0f, 1.0f, 1.0f, 0.19f);
        background.setCenter(centerX, centerY - this.barTop);
                
        // Create the black-coloured bar behind the fuel level.
        TextureRegion barBottom = oOwner.textureManager.getPaddedRegion("images_menu.pack", "White", 8);
        fuelBar = new Sprite(barBottom);
        fuelBar.setSize(this.innerWidth, this.innerHeight);
        fuelBar.setColor(0.0f, 0.0f, 0.0f, 0.68f);
        fuelBar.setCenter(centerX, centerY - this.barTop);
        
      // Create the orange bar whose width shows the fuel level.
        TextureRegion barWarning = oOwner.textureManager.getPaddedRegion("images_menu.pack", "White", 8);
        warningBar = new Sprite(barWarning);
        warningBar.setSize(this.innerWidth, this.innerHeight);
        warningBar.setColor(0.86f, 0.42f, 0.0f, 0.68f);
        warningBar.setCenter(centerX, centerY - this.barTop);
                
        // Create the slight gradient that runs along the upper part of the fuel bar.
        TextureRegion barGradient = oOwner.textureManager.getLeftPaddedRegion("images_menu.pack", "WhiteGradient", 8);
        gradient = new Sprite(barGradient);
        // With innerHeight 72, the gradient is 41.04 high and is raised by 72 * 0.215 = 15.48.
        // Note that 0.215 is half of 1 - 0.57.
        gradient.setSize(this.innerWidth, this.innerHeight * 0.57f);
        gradient.setColor(1.0f, 1.0f, 1.0f, 0.26f);
        gradient.setCenter(centerX, centerY - this.barTop + this.innerHeight * 0.215f);
        
        // Create the fuel icon.
        TextureRegion fuelIconRegion = oOwner.textureManager.getRegion("images_menu.pack", "FuelIcon");
        fuelIcon = new Sprite(fuelIconRegion);
        // With innerHeight 72 the icon is about 38.7 by 50.0, and it sits 0.42 * 392 = 164.64
        // right of centre.
        fuelIcon.setSize(0.537f * this.innerHeight, 0.695f * this.innerHeight);
        fuelIcon.setCenter(centerX + (this.innerWidth * 0.42f), centerY - this.barTop);
        
    }
    
    /**
     * Show the fuel text as a percentage and draw all the fuel bar sprites.
     * Show an "Out of Fuel" warning when the fuel is fully depleted.
     * @param batch The SpriteBatch for 2D rendering.
     * @param deltaTime The time between rendering frames.
     */
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float deltaTime)
    {
        if  (this.visible == false)
        {
            return;
        }
        
        // With alpha 1.0 and alphaScale 0.75, everything is drawn at 0.75.
        float a = this.alpha * this.alphaScale;  // fade factor
        
                // The threshold is about 0.00001.
                if (a < Float.MIN_VALUE + 0.00001f)
        {
            return; // alpha is (nearly) zero so don't draw
        }
                
        // The width follows fuelFraction on every draw, e.g. 0.5 gives 196; the height is left as
        // it is.
        this.warningBar.setSize(this.innerWidth * this.fuelFraction, this.warningBar.getHeight());
        
        background.draw(batch, a);
        fuelBar.draw(batch, a);
        warningBar.draw(batch, a);
        
        gradient.draw(batch, a);
        fuelIcon.draw(batch, a);
        
        if (fuelFraction > Float.MIN_VALUE + 0.00001f)
        {
            // The cast truncates, so 0.999 shows "%99".
            this.fuelText = "%" + Integer.toString((int)(fuelFraction * 100));
        }
        else
        {
            hud.font.setColor(ShipConfig.starColorTwo);
            this.fuelText = "Out of Fuel";
        }
        
        // Measure the text to centre it vertically on the bar.
        textMeasure.setText(hud.font, fuelText);
        hud.font.draw(batch, fuelText, background.getX(), textY + textMeasure.height / 2, this.barWidth, Align.center, true);
        
        // The font is set back here on both paths, so the "Out of Fuel" colour doesn't stay on
        // hud.font for later text.
        hud.font.setColor(Color.WHITE);
    }
    
    /**
     * Allow the fuel gauge to be notified of changes to the ship's fuel level.
     * The stored value sets the width of the fuel bar when drawing. 
     * @param newFuelPercentage The remaining fuel as a fraction, clamped to the range 0 to 1.
     */
    public void setFuel(float newFuelPercentage)
    {
        // NaN fails both comparisons below and is stored unchanged.
        this.fuelFraction = newFuelPercentage;
        
        if (this.fuelFraction > 1)
        {
            this.fuelFraction = 1;
        }
        else if (this.fuelFraction < 0)
        {
            this.fuelFraction = 0;
        }
    }
    
    /**
     * Sets the visibility state of the fuel text and fuel bar.
     * @param visible Determines the fuel gauge's visible state.
     */
    public void setVisible(boolean visible)
    {
        // While false, draw() returns before anything is drawn, but setFuel() still updates the
        // stored level.
        this.visible = visible;
    }
}
