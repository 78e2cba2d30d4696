package app.endgame;

import app.game.GameScreen;
import app.endgame.DualImageAnimator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

/**
 * Creates a dialog box where the user can choose some keys for the 4 moves of the ship.
 */
public class KeyBindingScreen
{
    GameScreen game;
    c0.h_2 screen;
    /**
     * A group which is added to the owner's stage.
     */
    public d0.h_2 root;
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
    
    d0.c_2 checkSprite;
    
    TweenManager easing;
    
    float engineScale = 0.4f;
    float spacing = 0.1f;
    float pulseAmount = 0.3f;
    float tweenDuration = 0.3f;
    
    d0.e_2 mainLabel;
    d0.e_2.a_2 mainFontStyle;
    d0.e_2 subLabel;
    d0.e_2.a_2 subFontStyle; 
    
    d0.c_2 controllerSprite;
    
    /**
     * Index into engines of the button now waiting for a key. It runs from 0 to engines.b - 1 and
     * goes back to 0 in reset().
     */
    int selectedIndex = 0;
    
    private d0.h_2 resetPanel;

    /**
     * Set up the user interface.
     * @param oGame A reference to the game screen.
     * @param oOwner The stage the panels are added to.
     * @param oEasing Manager for tweened effects.
     */
    public KeyBindingScreen(GameScreen oGame, c0.h_2 oOwner, TweenManager oEasing)
    {
        game = oGame;
        screen = oOwner;
        easing = oEasing;
        
        engines = new Array<DualImageAnimator>();
        
        root = new d0.h_2();
        root.e(false);
        panelWidth = screen.n0().j;
        panelHeight = screen.n0().k;
        
        root.e0(0, screen.n0().k / 2, panelWidth,
                panelHeight);

        root.u0(true);
        
        resetPanel = new d0.h_2();
        resetPanel.e(false);
        resetPanel.e0(0, screen.n0().k / 2, panelWidth,
                panelHeight / 2);
        resetPanel.u0(true);
        
        // Both builders place their actors against root and resetPanel, so the two panels must
        // exist before these calls.
        buildEngines(game, screen, easing);
        
        buildLabels(game);
        
        oOwner.Y(root);
        oOwner.Y(resetPanel);
    }
    
    /**
     * Creates the four binding buttons and the check mark.
     * @param oGame A reference to the game screen.
     * @param oOwner The stage the panels are added to.
     * @param oEasing Manager for tweened effects.
     */
    private void buildEngines(GameScreen oGame, c0.h_2 oOwner, TweenManager oEasing)
    {
        // Recreated on every call, so calls made again from reset() don't append a second set of
        // captions after the first.
        captions = new Array<String>();
        
        com.badlogic.gdx.graphics.g2d.TextureRegion engineBackSprite = oGame.textInput.findRegion("images_game.pack", "MenuButton_Circle1");
        
        com.badlogic.gdx.graphics.g2d.TextureRegion engineThrust = oGame.textInput.findRegion("images_game.pack", "EngineThrustIcon");
        TextureRegion engineThrustHorizontalFlip = new TextureRegion(engineThrust);
        com.badlogic.gdx.graphics.g2d.TextureRegion resetButton = oGame.textInput.findRegion("images_game.pack", "RetryButton");
        com.badlogic.gdx.graphics.g2d.TextureRegion androidBackButtonIcon = oGame.textInput.findRegion("images_menu.pack", "AndroidBackButton");
        
        engineThrustHorizontalFlip.flip(true, false); // Flip the left engine's thrust image.
        
        // Create left engine selection button and add it to the stage (1: centre alignment).
        captions.add("Left Engine");
        DualImageAnimator leftEngine = new DualImageAnimator(
                oGame, oOwner, oEasing, 
                engineBackSprite, engineThrustHorizontalFlip, 
                engineScale * 0.7f, 0.7f,
                engineScale * 1.0f, 1.0f,
                true);
        leftEngine.setPosition(root.M(1), root.O(1));
        leftEngine.addTo(root);
        engines.add(leftEngine);
        
        captions.add("Right Engine");
        DualImageAnimator rightEngine = new DualImageAnimator(
                oGame, oOwner, oEasing, 
                engineBackSprite, engineThrust, 
                engineScale * 0.7f, 0.7f,
                engineScale * 1.0f, 1.0f,
                false);
        // The buttons sit at fixed x offsets from root.M(1): 0, 180, 270 and 360.
        rightEngine.setPosition(root.M(1) + 180.0f, root.O(1));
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
        retrySprite.setPosition(root.M(1) + 270, root.O(1));
        retrySprite.addTo(root);
        engines.add(retrySprite);
        
        captions.add("Android Back Key");
        DualImageAnimator backEngine = new DualImageAnimator(
                oGame, oOwner, oEasing, 
                engineBackSprite, androidBackButtonIcon, 
                engineScale * 0.7f, 0.7f,
                engineScale * 1.0f, 1.0f,
              false); 
        backEngine.setPosition(root.M(1) + 360.0f, root.O(1));
        backEngine.addTo(root);
        engines.add(backEngine);
        
        com.badlogic.gdx.graphics.g2d.TextureRegion check = oGame.textInput.findRegion("images_menu.pack", "Check");
        checkSprite = new d0.c_2(check);
        checkSprite.g0(buttonTint);
        checkSprite.m0(root.M(1), root.O(1), 1);
        root.W0(checkSprite);
    }
    
    /**
     * Instantiate the labels and add them to the user interface.
     * @param game A reference to the game screen.
     */
    private void buildLabels(GameScreen game)
    {
        // These fields are null on the first call from the constructor. On later calls from
        // reset(), the previous actors get a0() before they are replaced.
        if  (mainLabel != null)
        {
            mainLabel.a0();
        }
        
        if (subLabel != null)
        {
            subLabel.a0();
        }
        
        if (controllerSprite != null)
        {
            controllerSprite.a0();
        }
        
        Color labelColor = Color.WHITE;
        
        com.badlogic.gdx.graphics.g2d.TextureRegion controller;
        
        // Main label's text changes depending on which engine has yet to be edited.
        mainFontStyle = new d0.e_2.a_2(game.textInput.findFont("GiganticFont"), labelColor);
        mainLabel = new d0.e_2("Left Engine", mainFontStyle);
        mainLabel.m0(resetPanel.M(1), resetPanel.O(1) + 35.0f, 1);
        resetPanel.W0(mainLabel);
        
        subFontStyle = new d0.e_2.a_2(game.textInput.findFont("SmallFont"), labelColor);
        subLabel = new d0.e_2("Choose a button", subFontStyle);
        subLabel.m0(resetPanel.M(1), resetPanel.O(1) - 15.0f, 1);
        resetPanel.W0(subLabel);
        
        controller = game.textInput.findRegion("images_menu.pack", "Controller");
        controllerSprite = new d0.c_2(controller);
         
        controllerSprite.m0(resetPanel.M(1), resetPanel.O(1) - 90.0f, 1);
        resetPanel.W0(controllerSprite);        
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
            
            mainLabel.a0();
            mainLabel = new d0.e_2(captions.get(selectedIndex + 1), mainFontStyle); 
            mainLabel.m0(resetPanel.M(1), resetPanel.O(1) + 35.0f, 1);
            resetPanel.W0(mainLabel);
            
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
            game.settings.setKeys(keyCodes.get(0).intValue(), keyCodes.get(1).intValue(), keyCodes.get(2).intValue(), keyCodes.get(3).intValue());
            
            mainLabel.a0();
            mainLabel = new d0.e_2("All keys set!", mainFontStyle); 
            mainLabel.m0(resetPanel.M(1), resetPanel.O(1) + 35.0f, 1);
            resetPanel.W0(mainLabel);
            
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
        for (DualImageAnimator e : engines)
        {
            e.firstImage.remove();
            e.secondImage.remove();
        }
        
        // buildEngines creates a new checkSprite, so the old one is dealt with first.
        checkSprite.a0();
        engines.clear();
        buildEngines(game, screen, easing);
        buildLabels(game);
        
        // The next advance() binds the left engine again.
        selectedIndex = 0;
    }
}
