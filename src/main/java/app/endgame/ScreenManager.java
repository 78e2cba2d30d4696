package app.endgame;

import app.game.GameScreen;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import java.util.HashMap;

/**
 * Initialises screens in the ScreenManager's HashMap and sets the ScreenManager's screen to any 
 * of the screens (specified by the key parameter) in its HashMap.
 */
public class ScreenManager
{
    /**
     * -1 is passed to onScreenChanged as the previous key on the first setScreen().
     */
    private int currentScreenKey = -1; // no screen currently
    private GameScreen game;
    /**
     * A HashMap which holds an integer Key where each key corresponds to a screen.
     */
    private HashMap<Integer, Screen> screens;

    /**
     * Constructs a screenManager with a reference to the GameScreen and initialises part of the HashMap.
     * @param oGame A specified GameScreen.
     */
    public ScreenManager(GameScreen oGame)
    {
        game = oGame;
        screens = new HashMap<Integer, Screen>();
    }
    
    /**
     * Adds a screen to the HashMap
     * @param key The screen's key within the HashMap
     * @param screen Screen to be added to the HashMap
     */
    public void addScreen(int key, Screen screen)
    {
        // HashMap.put replaces any screen already stored under this key without calling dispose() on it.
        screens.put(key, screen);
    }
    
    /**
     * Deletes a screen from the HashMap
     * @param key The key of the screen to be removed 
     */
    public void removeScreen(int key)
    {
        Gdx.app.debug("ExampleStudioDebug", "Deleting screen " + key);
        
        if (screens.containsKey(key))
        {
            // Removed from the map before dispose() is called, so getScreen(key) no longer returns it.
            Screen screen = screens.get(key);
            screens.remove(key);
            screen.dispose();
            Gdx.app.debug("ExampleStudioDebug", "Delete success.");
        }
        else
        {
            Gdx.app.debug("ExampleStudioDebug", "Cannot delete screen. Screen not found.");
        }
    }
    
    /**
     * Disposes of all the Screens within the screen manager. 
     */
    public void disposeAll()
    {        
        // The entries stay in the map after this loop.
        for (Screen screen : screens.values())
        {
            if (screen != null)
            {
                screen.dispose();
            }
        }
    }
        
    /**
     * Returns a screen within ScreenManager's HashMap, using the screen's integer key.
     * @param key an integer screen key. 
     * @return Screen from ScreenManager's HashMap
     */
    public Screen getScreen(int key)
    {
        return screens.get(key);
    }
    
    /**
     * Sets the new screen keycode and adds the new screen into the game's active screen slot.
     * Also registers the new screen with the Controllers if it listens to them.
     * @param newScreenKey The key of the screen to show. 
     */
    public void setScreen(int newScreenKey)
    {  
        if (screens.containsKey(newScreenKey) == false)
        {
            Gdx.app.error("ExampleStudioError", "ScreenManager can't set screen as the screenKeyCode '"
                    + newScreenKey + "' does not exist in the HashMap.");
        }
        
        // Called before anything switches, with the previous key and the new key.
        game.audioDirector.onScreenChanged(
                currentScreenKey,
                newScreenKey);
        
        Screen newScreen = screens.get(newScreenKey);        
        
        // Route input to the new screen.
        Gdx.input.setInputProcessor((InputProcessor) newScreen);
        
        // Unregister every screen that listens to controllers, then register the new one if it listens.
        for (Screen lastScreen : screens.values())
        {
            if (lastScreen instanceof ControllerListener)
            {
                Controllers.removeListener((ControllerListener) lastScreen);
            }
        }
        
        if (newScreen instanceof ControllerListener)
        {
            Controllers.addListener((ControllerListener) newScreen);
        }
        
        game.setScreen(newScreen);
        // Updated last, so onScreenChanged above still receives the outgoing key.
        currentScreenKey = newScreenKey;
    }
}
