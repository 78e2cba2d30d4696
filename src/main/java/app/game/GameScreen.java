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

    public GameContext game;
    public ShipConfig qualityTable;
    public PlayerProfile profile;
    public Random random;
    public UiManager uiManager;
    public TextureManager textInput;
    public int stepCount = 0;
    public I18NBundle strings = null;
    public AudioManager audioManager;
    public LevelManager replayManager;
    public AudioDirector world;
    public ButtonFactory inputHandler;
    public ScreenManager actionRunner;
    String[] launchArgs = null;

    // The same managers under the names other classes use for them.
    public TextureManager assets;
    public ScreenManager screenManager;
    public ScreenManager screens;
    public ButtonFactory buttonFactory;
    public AudioDirector audio;
    public AudioDirector scheduler;
    public PlayerProfile storage;
    public PlayerProfile settings;
    public PlayerProfile account;
    public UiManager tasks;
    public LevelManager levels;
    public ShipConfig lightConfig;
    
    /**
     * The scale is 100 pixels per meter, e.g. 250 px gives 2.5 m. This is the inverse of
     * metersToPixels.
     */
    public static float pixelsToMeters(float pixels) {
        return pixels * 0.01f;
    }

    public static float metersToPixels(float meters) {
        return meters * 100f;
    }

    public GameScreen(GameContext game,  String[] commandLineArgs) {
        this.game = game;
        this.launchArgs = commandLineArgs;
    }

    /**
     * Each release is null-checked so dispose() also works if create() never created that manager.
     */
    @Override
    public void dispose() {
        if (actionRunner != null) {
            actionRunner.disposeAll();
        }

        if (textInput != null) {
            textInput.dispose();
        }

        if (world != null) {
            world.dispose();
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
        Gdx.app.setLogLevel(Application.LOG_ERROR);
        random = new Random();

        qualityTable = new ShipConfig();
        lightConfig = qualityTable;
        // PlayerProfile is built before world, so its sound setup sees world as null and skips the
        // effect volume update.
        profile = new PlayerProfile(this);
        storage = settings = account = profile;

        strings = I18NBundle.createBundle(Gdx.files.internal("data/localization/Strings_EN"));

        uiManager = new UiManager(this);
        tasks = uiManager;
        textInput = new TextureManager(this);
        assets = textInput;
        // Font glyphs come from the localized letter sets plus digits, so strings must be loaded
        // first.
        textInput.loadFonts(strings.get("lowercasecharacters") + strings.get("uppercasecharacters") + "0123456789", false);

        world = new AudioDirector(this);
        audio = scheduler = world;
        inputHandler = new ButtonFactory(this);
        buttonFactory = inputHandler;
        audioManager = new AudioManager(this);
        replayManager = new LevelManager(this);
        levels = replayManager;

        actionRunner = new ScreenManager(this);
        screenManager = screens = actionRunner;
        // Screen id 1 is the loading screen, the normal start.
        actionRunner.addScreen(1, new LoadingScreen(this));


        // With launch arguments, the menu is registered as screen 2 and a replay starts at once.
        // The arguments need three entries, and the third must parse as an int.
        if(launchArgs != null) {
            actionRunner.addScreen(2, new MenuScreen(this));
            actionRunner.setScreen(2);

            if(launchArgs != null) {
                ReplayData replayData = new ReplayData(launchArgs[0], launchArgs[1], 1L, null, null, null, 1, Integer.parseInt(launchArgs[2]), 0);
                replayManager.startReplay(replayData);
            }

        } else {
            actionRunner.setScreen(1);
        }
    }

}
