package app.endgame;

import app.game.GameScreen;
import app.endgame.DualImageAnimator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

/**
 * Creates a dialog box where the user can choose some keys for the 4 moves of the ship.
 */
public class KeyBindingScreen
{
    GameScreen game;
    Stage stage;
    /**
     * A group which is added to the owner's stage.
     */
    public Table root;
    float panelWidth;
    float panelHeight;
    
    /**
     * Filled in the order left engine, right engine, reset, back key. Each caption is added just
     * before its button, so captions.get(k) names engines.get(k), and keyCodes ends up in the same
     * order.
     */
    Array<DualImageAnimator> engines;
    // When a key has been selected for a particular engine, it's appended to this list.
    Array<Integer> keyCodes;
    
    /**
     * A small nonzero value used as the fourth component of buttonTint and as the low end of the
     * label and check tweens, in place of an exact zero.
     */
    float epsilon = 0.0001f;
    Color buttonTint = new Color(0.3f, 0.8f, 0.3f, epsilon);
    Array<String> captions;
    
    Image checkSprite;
    
    TweenManager easing;
    
    float engineScale = 0.4f;
    float spacing = 0.1f;
    float pulseAmount = 0.3f;
    float tweenDuration = 0.3f;
    
    Label mainLabel;
    Label.LabelStyle mainFontStyle;
    Label subLabel;
    Label.LabelStyle subFontStyle; 
    
    Image controllerSprite;
    
    /**
     * Index into engines of the button now waiting for a key. It runs from 0 to engines.size - 1 and
     * goes back to 0 in reset().
     */
    int selectedIndex = 0;
    
    private Table resetPanel;

    /**
     * Set up the user interface.
     * @param oGame A reference to the game screen.
     * @param oOwner The stage the panels are added to.
     * @param oEasing Manager for tweened effects.
     */
    public KeyBindingScreen(GameScreen oGame, Stage oOwner, TweenManager oEasing)
    {
        game = oGame;
        stage = oOwner;
        easing = oEasing;
        
        engines = new Array<DualImageAnimator>();
        
        root = new Table();
        root.setTransform(false);
        panelWidth = stage.getCamera().viewportWidth;
        panelHeight = stage.getCamera().viewportHeight;
        
        root.setBounds(0, stage.getCamera().viewportHeight / 2, panelWidth,
                panelHeight);

        root.setVisible(true);
        
        resetPanel = new Table();
        resetPanel.setTransform(false);
        resetPanel.setBounds(0, stage.getCamera().viewportHeight / 2, panelWidth,
                panelHeight / 2);
        resetPanel.setVisible(true);
        
        // Both builders place their actors against root and resetPanel, so the two panels must
        // exist before these calls.
        buildEngines(game, stage, easing);
        
        buildLabels(game);
        
        oOwner.addActor(root);
        oOwner.addActor(resetPanel);
    }
    
    /**
     * Creates the four binding buttons and the check mark.
     * @param oGame A reference to the game screen.
     * @param oOwner The stage the panels are added to.
     * @param oEasing Manager for tweened effects.
     */
    private void buildEngines(GameScreen oGame, Stage oOwner, TweenManager oEasing)
    {
        // Recreated on every call, so calls made again from reset() don't append a second set of
        // captions after the first.
        captions = new Array<String>();
        
        TextureRegion engineBackSprite = oGame.textureManager.getRegion("images_game.pack", "MenuButton_Circle1");
        
        TextureRegion engineThrust = oGame.textureManager.getRegion("images_game.pack", "EngineThrustIcon");
        TextureRegion engineThrustHorizontalFlip = new TextureRegion(engineThrust);
        TextureRegion resetButton = oGame.textureManager.getRegion("images_game.pack", "RetryButton");
        TextureRegion androidBackButtonIcon = oGame.textureManager.getRegion("images_menu.pack", "AndroidBackButton");
        
        engineThrustHorizontalFlip.flip(true, false); // Flip the left engine's thrust image.
        
        // Create left engine selection button and add it to the stage.
        captions.add("Left Engine");
        DualImageAnimator leftEngine = new DualImageAnimator(
                oGame, oOwner, oEasing, 
                engineBackSprite, engineThrustHorizontalFlip, 
                engineScale * 0.7f, 0.7f,
                engineScale * 1.0f, 1.0f,
                true);
        leftEngine.setPosition(root.getX(Align.center), root.getY(Align.center));
        leftEngine.addTo(root);
        engines.add(leftEngine);
        
        captions.add("Right Engine");
        DualImageAnimator rightEngine = new DualImageAnimator(
                oGame, oOwner, oEasing, 
                engineBackSprite, engineThrust, 
                engineScale * 0.7f, 0.7f,
                engineScale * 1.0f, 1.0f,
                false);
        // The buttons sit at fixed x offsets from root.getX(Align.center): 0, 180, 270 and 360.
        rightEngine.setPosition(root.getX(Align.center) + 180.0f, root.getY(Align.center));
        rightEngine.addTo(root);
        engines.add(rightEngine);
        
        captions.add("Reset Ship");
        DualImageAnimator retrySprite = new DualImageAnimator(
                oGame, oOwner, oEasing, 
                engineBackSprite, resetButton, 
                engineScale * 0.7f, 0.7f,
                engineScale * 1.6f, 1.6f,
                false); 
        retrySprite.firstImage.setColor(1.0f, 1.0f, 1.0f, 0.01f);
        retrySprite.setPosition(root.getX(Align.center) + 270, root.getY(Align.center));
        retrySprite.addTo(root);
        engines.add(retrySprite);
        
        captions.add("Android Back Key");
        DualImageAnimator backEngine = new DualImageAnimator(
                oGame, oOwner, oEasing, 
                engineBackSprite, androidBackButtonIcon, 
                engineScale * 0.7f, 0.7f,
                engineScale * 1.0f, 1.0f,
              false); 
        backEngine.setPosition(root.getX(Align.center) + 360.0f, root.getY(Align.center));
        backEngine.addTo(root);
        engines.add(backEngine);
        
        TextureRegion check = oGame.textureManager.getRegion("images_menu.pack", "Check");
        checkSprite = new Image(check);
        checkSprite.setColor(buttonTint);
        checkSprite.setPosition(root.getX(Align.center), root.getY(Align.center), Align.center);
        root.addActor(checkSprite);
    }
    
    /**
     * Instantiate the labels and add them to the user interface.
     * @param game A reference to the game screen.
     */
    private void buildLabels(GameScreen game)
    {
        // These fields are null on the first call from the constructor. On later calls from
        // reset(), the previous actors get remove() before they are replaced.
        if  (mainLabel != null)
        {
            mainLabel.remove();
        }
        
        if (subLabel != null)
        {
            subLabel.remove();
        }
        
        if (controllerSprite != null)
        {
            controllerSprite.remove();
        }
        
        Color labelColor = Color.WHITE;
        
        TextureRegion controller;
        
        // Main label's text changes depending on which engine has yet to be edited.
        mainFontStyle = new Label.LabelStyle(game.textureManager.getFont("GiganticFont"), labelColor);
        mainLabel = new Label("Left Engine", mainFontStyle);
        mainLabel.setPosition(resetPanel.getX(Align.center), resetPanel.getY(Align.center) + 35.0f, Align.center);
        resetPanel.addActor(mainLabel);
        
        subFontStyle = new Label.LabelStyle(game.textureManager.getFont("SmallFont"), labelColor);
        subLabel = new Label("Choose a button", subFontStyle);
        subLabel.setPosition(resetPanel.getX(Align.center), resetPanel.getY(Align.center) - 15.0f, Align.center);
        resetPanel.addActor(subLabel);
        
        controller = game.textureManager.getRegion("images_menu.pack", "Controller");
        controllerSprite = new Image(controller);
         
        controllerSprite.setPosition(resetPanel.getX(Align.center), resetPanel.getY(Align.center) - 90.0f, Align.center);
        resetPanel.addActor(controllerSprite);        
    }
    
    /**
     * Called when a new key is pressed. Assigns the key to the current engine, moves to the next engine, and updates the user interface.
     * @param keyCode A new key to bind.
     * @return True if there is another engine to be edited. False if all engines have been edited.
     */
    public boolean advance(int keyCode)
    {
        // With 4 engines this is true for selectedIndex 0, 1 and 2 and false at 3, so the fourth
        // call stores the last key and returns false.
        boolean hasnext = (selectedIndex + 1 != engines.size);
        
        // keyCodes is only created in reset(), so reset() must run before the first advance().
        keyCodes.add(keyCode);
        
        DualImageAnimator current = engines.get(selectedIndex);
        DualImageAnimator next = null;
        
        if (hasnext)
        {
            next = engines.get(selectedIndex + 1);
            
            mainLabel.remove();
            mainLabel = new Label(captions.get(selectedIndex + 1), mainFontStyle); 
            mainLabel.setPosition(resetPanel.getX(Align.center), resetPanel.getY(Align.center) + 35.0f, Align.center);
            resetPanel.addActor(mainLabel);
            
            // Applies to every button except the one just bound and the one coming up next.
            for (int i = 0; i < engines.size; i++)
            {
                if (i != selectedIndex && i != selectedIndex + 1)
                {
                    engines.get(i).startAnimation(-90f, tweenDuration, 0.4f);
                }
            }
            Timeline.createSequence().push(Tween.to(mainLabel, 5, 0.01f).target(epsilon)).pushPause(0.25f).push(Tween.to(mainLabel, 5, 0.4f).target(1.0f)).start(easing);
            Timeline.createSequence().push(Tween.to(subLabel, 5, 0.01f).target(epsilon)).pushPause(0.25f).push(Tween.to(subLabel, 5, 0.4f).target(1.0f)).start(easing);
            
            next.animate(true, tweenDuration, 0.4f);
            next.startAnimation(-180f, tweenDuration, 0.4f);
            
            // Incremented last, because the lookups above still need the old index plus one.
            selectedIndex++;
        }
        else
        {
            // Reads exactly four entries in engines order. This needs one stored key per button
            // since the last reset().
            game.profile.setKeys(keyCodes.get(0).intValue(), keyCodes.get(1).intValue(), keyCodes.get(2).intValue(), keyCodes.get(3).intValue());
            
            mainLabel.remove();
            mainLabel = new Label("All keys set!", mainFontStyle); 
            mainLabel.setPosition(resetPanel.getX(Align.center), resetPanel.getY(Align.center) + 35.0f, Align.center);
            resetPanel.addActor(mainLabel);
            
            Timeline.createSequence().push(Tween.to(mainLabel, 5, 0.01f).target(epsilon)).pushPause(0.1f).push(Tween.to(mainLabel, 5, 0.2f).target(1.0f)).start(easing);
            Timeline.createSequence().push(Tween.to(subLabel, 5, 0.01f).target(epsilon)).start(easing);
        }
        
        // Runs in both branches, so the last button is hidden too.
        current.firstImage.setVisible(false);
        current.secondImage.setVisible(false);
        
        Timeline.createSequence().push(Tween.to(checkSprite, 5, 0.01f).target(1.0f)).pushPause(0.25f).push(Tween.to(checkSprite, 5, 0.4f).target(epsilon)).start(easing);
        
        return hasnext;
    }
    
    /**
     * Prepares the engines and bound button sprites to be re-configured.
     */
    public void reset()
    {
        // A fresh list, so keys chosen in an earlier round are dropped.
        keyCodes = new Array<Integer>();
        
        // The old images must be handled before engines.clear(), because after that these references
        // are no longer reachable through the list.
        for (DualImageAnimator engine : engines)
        {
            engine.firstImage.remove();
            engine.secondImage.remove();
        }
        
        // buildEngines creates a new checkSprite, so the old one is dealt with first.
        checkSprite.remove();
        engines.clear();
        buildEngines(game, stage, easing);
        buildLabels(game);
        
        // The next advance() binds the left engine again.
        selectedIndex = 0;
    }
}
