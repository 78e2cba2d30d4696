/*
 * Sets up and tears down the game's shared services as a libGDX Game. create() builds the random
 * source, ShipConfig, PlayerProfile, the English string bundle, the UI and texture managers, the
 * fonts, audio, buttons and levels, and finally the screen manager. It then picks the first
 * screen. With launch arguments it shows the menu and starts a replay built from them; otherwise
 * it shows the loading screen. Other classes receive this object in their constructors and reach
 * the managers through its public fields. The lifecycle overrides only pass through to Game.
 */
package app.game;

import app.core.GameContext;
import app.core.UiManager;
import app.endgame.ButtonFactory;
import app.endgame.LoadingScreen;
import app.endgame.MenuScreen;
import app.endgame.ScreenManager;
import app.level.LevelManager;
import app.sound.AudioManager;
import audio2.AudioDirector;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.Game;
import java.util.Random;

/**
 * Holds the shared managers: create() creates them and dispose() releases them.
 */
public class GameScreen extends Game {

    public GameContext context;
    public ShipConfig qualityTable;
    public PlayerProfile profile;
    public Random random;
    public UiManager uiManager;
    public TextureManager textureManager;
    public int stepCount = 0;
    public I18NBundle strings = null;
    public AudioManager audioManager;
    public LevelManager levelManager;
    public AudioDirector audioDirector;
    public ButtonFactory buttonFactory;
    public ScreenManager screenManager;
    String[] launchArgs = null;
    
    /**
     * Uses a fixed scale of 100 pixels per meter, so 250 pixels gives 2.5 meters; metersToPixels
     * is the exact inverse.
     */
    public static float pixelsToMeters(float pixels) {
        return pixels * 0.01f;
    }

    public static float metersToPixels(float meters) {
        return meters * 100f;
    }

    /**
     * Only stores its arguments; none of the managers exist until libGDX calls create(). A null
     * commandLineArgs selects the loading screen at start.
     */
    public GameScreen(GameContext context,  String[] commandLineArgs) {
        this.context = context;
        this.launchArgs = commandLineArgs;
    }

    /**
     * Each release is null-checked so dispose() also works if create() never created that manager.
     */
    @Override
    public void dispose() {
        if (screenManager != null) {
            screenManager.disposeAll();
        }

        if (textureManager != null) {
            textureManager.dispose();
        }

        if (audioDirector != null) {
            audioDirector.dispose();
        }
    }

    @Override
    public void pause() {
        super.pause();

    }

    @Override
    public void resume() {
        super.resume();

    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public void create() {
        // Only error-level messages are printed from here on, such as the Gdx.app.error calls in
        // other classes.
        Gdx.app.setLogLevel(Application.LOG_ERROR);
        random = new Random();

        qualityTable = new ShipConfig();
        // PlayerProfile is built before audioDirector, so its sound setup sees audioDirector as null
        // and skips the effect volume update.
        profile = new PlayerProfile(this);

        // Loaded before the managers because the font loading below reads the character lists from
        // this bundle.
        strings = I18NBundle.createBundle(Gdx.files.internal("data/localization/Strings_EN"));

        uiManager = new UiManager(this);
        textureManager = new TextureManager(this);
        // The glyph set passed is the bundle's lowercase and uppercase letters followed by the ten
        // digits.
        textureManager.loadFonts(strings.get("lowercasecharacters") + strings.get("uppercasecharacters") + "0123456789", false);

        audioDirector = new AudioDirector(this);
        buttonFactory = new ButtonFactory(this);
        audioManager = new AudioManager(this);
        levelManager = new LevelManager(this);

        screenManager = new ScreenManager(this);
        // The loading screen is registered under id 1 in both branches; the menu gets id 2 only
        // when launch arguments are present.
        screenManager.addScreen(1, new LoadingScreen(this));


        if(launchArgs != null) {
            screenManager.addScreen(2, new MenuScreen(this));
            screenManager.setScreen(2);

            if(launchArgs != null) {
                // Needs at least three arguments: the first two are passed as strings and the
                // third is parsed as an int. Fewer arguments throw ArrayIndexOutOfBoundsException,
                // and a non-numeric third throws NumberFormatException.
                ReplayData replayData = new ReplayData(launchArgs[0], launchArgs[1], 1L, null, null, null, 1, Integer.parseInt(launchArgs[2]), 0);
                levelManager.startReplay(replayData);
            }

        } else {
            // Without launch arguments the menu is not registered here, and only the loading
            // screen is shown.
            screenManager.setScreen(1);
        }
    }

}
