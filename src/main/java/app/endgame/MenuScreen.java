package app.endgame;

import app.motion.Spinner;
import app.motion.SpinnerProperties;
import game.entity.HomingBody;
import game.entity.HomingBodyAccessor;
import app.game.ButtonAction;
import app.game.CountdownTimer;
import app.game.GameScreen;
import app.game.MenuState;
import app.game.RecordMode;
import app.level.LevelDefinition;
import app.level.LevelSave;
import app.level.TileGrid;
import game.entity.NameTag;
import game.entity.NameTagAccessor;
import app.tasks.ProfileTask;
import app.tasks.SyncTask;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.physics.box2d.World;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import box2dLight.RayHandler;
import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

/**
 *
 * MenuScreen represents the game's menu with main menu, level selection and other screens
 * This class manages laying out the elements and rendering them
 *
 */
public class MenuScreen implements Screen, InputProcessor, ControllerListener {

    public GameScreen game;

    private Table mainMenuGroup;
    private LevelSelectPanel levelSelectGroup;



    private ReplayList filterPanel;
    private ChallengeScreen challengePanel;
    private KeyBindingScreen controllerSetupPanel;

    float touchX;

    float fadeDuration = 0.2F;
    public float buttonBarHeight = 165.0F;

    public float frameDelta = 0.017F;

    //fixed timestep loop
    int frameSteps = 1;
    float stepDelta = 0.017F;

    Controller activeController = null;

    public Stage backgroundStage;
    public Stage uiStage;
    public OrthographicCamera backgroundView;

    CountdownTimer transition;

    public World physicsWorld;
    public World lightWorld; // world without gravity, used by rayHandler
    TileGrid tileGrid;
    ScrollingBackground buttonBar;

    public RayHandler rayHandler;
    Crosshair crosshair = null;

    InputListener levelClickListener = null;

    com.badlogic.gdx.graphics.g2d.BitmapFont giganticFont;
    com.badlogic.gdx.graphics.g2d.BitmapFont bigFont;
    com.badlogic.gdx.graphics.g2d.BitmapFont mediumFont;
    com.badlogic.gdx.graphics.g2d.BitmapFont smallFont;

    MenuState screenState = null;
    private OptionsMenu optionsMenu;
    private CreditsPanel creditsPanel;

    private Table currentPackGroup = null;
    ScrollMenu currentLevelGroup = null;
    Sprite cloudSyncIcon = null;

    Sprite logoShadow = null;

    boolean syncStarted = false;
    CountdownTimer loginTimer = new CountdownTimer();
    CountdownTimer logoTimer = new CountdownTimer(2.0F);
    boolean logoIntroPending = true;

    /**
     * The values used here are 0 before any sync, 1 when the sync task is queued, 2 when received
     * keys wait in syncPendingKeys, and 4 once they are applied. The indicator shows only for 1
     * and 2.
     */
    public volatile int syncState = 0;
    public volatile String syncPendingKeys = "";

    // the top-players board beside the main menu; app.tasks.ProfileTask refills it
    public ScoreBoard scoreBoard;


    // maps level pack names to the tables holding their level grids
    HashMap<String, Table> packGroups = new HashMap<>();

    // actors for each level, maps level ids to actors
    public HashMap<String, LevelTile> levelActors = new HashMap<>();

    // maps level pack names to level grid objects
    HashMap<String, ScrollMenu> levelGroups = new HashMap<>();

    // minimum horizontal drag distance that turns a level grid page
    float swipeThreshold = 20.0F;


    /**
     * Creates the menu stages, fonts, logo, panels and the level grids of every level pack.
     *
     * @param gameRef the reference to the game object
     */
    public MenuScreen(GameScreen gameRef) {

        game = gameRef;

        transition = new CountdownTimer();
        tweenManager = new TweenManager();
        registerActorTypes();

        backgroundStage = new Stage(new ExtendViewport(1280.0F, 720.0F));
        uiStage = new Stage(new ExtendViewport(1280.0F, 720.0F));

        backgroundView = (OrthographicCamera) backgroundStage.getCamera();

        // The first World argument is gravity: 1 downward along y here, and none for
        // lightWorld.
        physicsWorld = new World(new Vector2(0.0F, -1.0F), true);
        lightWorld = new World(new Vector2(0.0F, 0.0F), true);

        rayHandler = new RayHandler(lightWorld, 512, 512);
        rayHandler.setAmbientLight(new Color(0.3F, 0.3F, 0.3F, 0.2F));
        rayHandler.setShadows(true);

        com.badlogic.gdx.graphics.Texture backgroundTex = game.textureManager.getTexture("background.png", false);

        tileGrid = new TileGrid(backgroundTex, backgroundView, backgroundStage, 1.0F);

        buttonBar = new ScrollingBackground(game.textureManager.getRegion("images_menu.pack", "ButtonBar_Trans"), 0.0F, buttonBarHeight, this);

        //fonts
        giganticFont = game.textureManager.getFont("GiganticFont");
        bigFont = game.textureManager.getFont("BigFont");
        mediumFont = game.textureManager.getFont("MediumFont");
        smallFont = game.textureManager.getFont("SmallFont");

        // The listener must exist before setupMainMenu, buildLevelGrid and createFilterPanel run,
        // because they pass it to their buttons.
        levelClickListener = createClickListener();

        setupMainMenu();
        setupLogo();

        optionsMenu = new OptionsMenu(game, this, bigFont, mediumFont);
        creditsPanel = new CreditsPanel(game, this);

        createLevelSelect();

        for (Object pack : game.levelManager.packNames) {
            String packName = (String) pack;
            Table packScreen = buildLevelGrid(packName);
            packGroups.put(packName, packScreen);
        }

        createFilterPanel();
        createChallengePanel();
        createControllerPanel();

        scoreBoard = new ScoreBoard(game, this);
        scoreBoard.setPosition(975.0F, 172.0F);

        loginTimer.restart(0.1F, false);

        cloudSyncIcon = new Sprite(game.textureManager.getRegion("images_menu.pack", "CloudSync"));
        cloudSyncIcon.setScale(0.5F);
        cloudSyncIcon.setCenter(
                uiStage.getCamera().viewportWidth - cloudSyncIcon.getWidth() * cloudSyncIcon.getScaleX() / 2.0F - 2.0F,
                uiStage.getCamera().viewportHeight - cloudSyncIcon.getHeight() * cloudSyncIcon.getScaleY() / 2.0F - 2.0F);
    }

    private void drawSyncIndicator(Batch batch) {
        if (syncState == 1 || syncState == 2) {
            cloudSyncIcon.draw(batch);
            smallFont.draw(batch, "Syncing", 0.0F, uiStage.getCamera().viewportHeight - 15.0F, uiStage.getCamera().viewportWidth - cloudSyncIcon.getWidth() * cloudSyncIcon.getScaleX() - 6.0F, Align.right, true);
        }
    }

    /**
     * Fades in the level buttons of the current level pack and the button bar
     */
    private void showLevelButtons() {
        // currentLevelGroup is set only by openLevelPack, so nothing is faded before a pack has
        // been opened.
        if (currentLevelGroup == null)
            return;

        // we can directly set the target alpha on the level grid buttons
        for (Object row : ((Table) currentLevelGroup.getChildren().first()).getChildren()) {
            for (Object actor : ((Table) row).getChildren()) {
                Tween.to((Actor) actor, 4, fadeDuration).target(1.0F).start(tweenManager);
            }
        }

        Tween.to(buttonBar.difficultySelector, 4, fadeDuration).target(1.0F).start(tweenManager);

    }

    /**
     * Fades out the level buttons of the current level pack and the button bar
     */
    private void hideLevelButtons() {

        if (currentLevelGroup == null)
            return;

        // we can directly set the target alpha on the level grid buttons
        for (Object row : ((Table) currentLevelGroup.getChildren().first()).getChildren()) {
            for (Object actor : ((Table) row).getChildren()) {
                Tween.to((Actor) actor, 4, fadeDuration).target(0.0001F).start(tweenManager);
            }
        }

        Tween.to(buttonBar.difficultySelector, 4, fadeDuration).target(0.0001F).start(tweenManager);

    }

    /**
     * Applies the level saves received from the sync, then updates
     * the level tiles and the level pack progress
     */
    private void processSyncKeys() {
        // syncPendingKeys is read only after syncState is seen as 2, so the keys must be assigned
        // before the state becomes 2. Afterwards the state is 4 and the keys are null, so each
        // batch is applied once.
        if (syncState == 2) {
            // split takes a regular expression, so the dollar sign is escaped. Unescaped, it would
            // match the end of input and return the whole string as one key. An empty string gives
            // one empty key, which is applied only if decodeSave returns non-null for it.
            String[] keys = syncPendingKeys.split("\\$");
            for (int i = 0; i < keys.length; i++) {
                LevelSave save = game.levelManager.decodeSave(keys[i]);

                if (save != null) {
                    game.levelManager.saveLevelSave(save, false);
                    updateLevelSync(save);

                    // unlock the level according to the received sync
                    levelActors.get(save.levelId).setUnlocked(save.unlocked);
                }
            }

            // The profile and unlock refreshes run once per batch, after every save has been
            // applied.
            game.profile.refresh();
            game.levelManager.refreshUnlocks(false, true);
            updateLevelPackProgress();

            // State 4 hides the sync indicator and keeps this block from running again.
            syncState = 4;
            syncPendingKeys = null;
        }
    }

    /**
     * Fades in the level pack selection and closes the options and credits panels
     *
     */
    private void showLevelSelect() {
        Tween.to(levelSelectGroup, ButtonAccessor.A_tint, fadeDuration).target(1.0F).start(tweenManager);
        levelSelectGroup.setVisible(true);
        optionsMenu.slideClosed(tweenManager, true);
        creditsPanel.moveLeft(tweenManager, true);
    }

    /**
     * Fades out the level pack selection
     *
     */
    private void hideLevelSelect() {
        Tween.to(levelSelectGroup, ButtonAccessor.A_tint, fadeDuration).target(0.0001F).start(tweenManager);
    }

    /**
     * Fades the main menu buttons back in
     *
     * @param visible true to fade in almost instantly, false to use the fade duration
     */
    private void setMainMenuVisible(boolean visible) {
        if (visible) {
            for (Object button : mainMenuGroup.getChildren()) {
                Tween.to((Actor) button, 4, 0.01F).target(1.0F).start(tweenManager);
            }
        }
        else {
            for (Object button : mainMenuGroup.getChildren()) {
                Tween.to((Actor) button, 4, fadeDuration).target(1.0F).start(tweenManager);
            }
        }
    }

    /**
     * Fades out the main menu buttons, the play button more slowly than the others
     */
    private void showPackButtons() {

        for (Object child : mainMenuGroup.getChildren()) {
            Actor button = (Actor) child;

            if (button instanceof TextButton) {
                ButtonAction buttonAction = ((MenuIconButton) button).action;

                float fade = fadeDuration;

                if (buttonAction == ButtonAction.SETTINGS || buttonAction == ButtonAction.HELP || buttonAction == ButtonAction.RECORDED_GAMES) {
                    fade = fadeDuration;
                } else if (buttonAction == ButtonAction.PLAY) {
                    fade = fadeDuration * 3.0F;
                } else {
                    continue;
                }

                // Fades to 0.01 over a fifth of the duration: 0.12 for PLAY (0.6 / 5) and 0.04 for
                // SETTINGS, HELP and RECORDED_GAMES. Other actions and children that are not
                // TextButtons are left as they are.
                Tween.to(button, 4, fade / 5.0F).target(0.01F).start(tweenManager);
            }

        }
    }

    /**
     * Shows or hides the level grid of a level pack
     *
     * @param setVisible whether to show the level pack
     * @param packName the name of the level pack
     */
    private void openLevelPack(boolean setVisible, String packName) {

        currentPackGroup = packGroups.get(packName);
        // packName must be one passed to buildLevelGrid. Any other name leaves both fields null,
        // and the visible branch then throws at currentPackGroup.
        currentLevelGroup = levelGroups.get(packName);

        if (setVisible) {

            transition.restart(fadeDuration, true);

            screenState = MenuState.LEVELSELECTION;

            hideLevelSelect();
            showLevelButtons();

            currentPackGroup.setVisible(true);
            buttonBar.difficultySelector.setVisible(true);
            optionsMenu.slideClosed(tweenManager, true);

        }
        else {
            currentPackGroup.setVisible(false);
            buttonBar.difficultySelector.setVisible(false);
        }

    }


    private void setLevelSelectVisible(boolean setVisible) {

        if (setVisible) {

            transition.restart(fadeDuration, true);

            screenState = MenuState.LEVEL_PACKS;
            showPackButtons();
            hideLevelButtons();
            showLevelSelect();
        }
        else {
            // hide parent
            if (currentPackGroup != null) {
                currentPackGroup.setVisible(false);
                buttonBar.difficultySelector.setVisible(false);
            }
            mainMenuGroup.setVisible(false);
        }
    }

    private void drawLogo(Batch batch) {

        // The logo's opacity follows the first child of mainMenuGroup. That is the PLAY button,
        // because setupMainMenu adds it first, so reordering those buttons changes what the logo
        // tracks.
        float opacity = mainMenuGroup.getChildren().first().getColor().a;

        float totalTime = logoTimer.getDuration();
        float remain = logoTimer.getRemaining();

        float diff = totalTime - remain;

        // After 1.2 the logo rises 300 per unit of frameDelta, about 5.1 per frame at 0.017. The
        // rise is capped at half of uiStage.getHeight() minus 100, so with a height of 720 the cap
        // is 260.
        if (diff > 1.2F) {
            logoScrollY += frameDelta * 300.0F;
            logoScrollY = Math.min(uiStage.getHeight() / 2.0F - 100.0F, logoScrollY);
        }

        if (!logoIntroPending) {
            // ensure we update opacity only after the logo intro is done
            logoBackground.setAlpha(opacity);
            logoRocketEngine.setAlpha(opacity);
            logoStudio.setAlpha(opacity);
        }

        logoBackground.setCenter(uiStage.getWidth() / 2.0F, logoScrollY + 360.0F);
        logoRocketEngine.setCenter(uiStage.getWidth() / 2.0F, logoScrollY + 402.0F);
        logoStudio.setCenter(uiStage.getWidth() / 2.0F, logoScrollY + 318.0F);

        batch.begin();
        // The shadow is drawn only during the first 2 of the timer. It fades over the last 1 of
        // that, as remain drops below 1.
        if (diff < 2.0F) {
            float shadowOpacity = Math.min(1.0F, remain);
            logoShadow.draw(batch, shadowOpacity);
        }

        // The background reaches full alpha at diff 0.198. The engine part fades in from 0.4 to
        // about 0.733, and the studio part from 0.8 to about 1.133.
        float logoA = Math.min(5.0F * diff + 0.01F, 1.0F);
        logoBackground.draw(batch, logoA);
        if (diff > 0.4F) {
            logoRocketEngine.draw(batch, Math.min(1.0F, (diff - 0.4F) * 3.0F));
        }
        if (diff > 0.8F) {
            logoStudio.draw(batch, Math.min(1.0F, (diff - 0.8F) * 3.0F));
        }
        batch.end();

        // The intro also ends on the first click the listener accepts, which clears
        // logoIntroPending there.
        if (logoTimer.update(frameDelta))
            logoIntroPending = false;
    }

    float logoScrollY = 0.0F;
    /**
     * The longest physics step updateFrameSteps allows.
     */
    float maxFrameStep = 0.03F;
    TweenManager tweenManager = null;
    Sprite logoBackground = null;
    Sprite logoRocketEngine = null;
    Sprite logoStudio = null;

    /**
     * Exits the application
     */
    private void exitApp() {
        Gdx.app.exit();
    }

    private void registerActorTypes() {
        Tween.registerAccessor(com.badlogic.gdx.graphics.Camera.class, new Vector3Accessor());
        Tween.registerAccessor(TextButton.class, new ActorAccessor());
        Tween.registerAccessor(OptionsMenu.class, new OptionsMenuAccessor());
        Tween.registerAccessor(CreditsPanel.class, new CreditsAccessor());
        Tween.registerAccessor(ScrollMenu.class, new ScrollMenuAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Image.class, new TweenAccessor());
        Tween.registerAccessor(Label.class, new WidgetTweenAccessor());
        Tween.registerAccessor(Table.class, new ButtonAccessor());
        Tween.registerAccessor(ScrollingBackground.class, buttonBar);
        Tween.registerAccessor(HomingBody.class, new HomingBodyAccessor());
        Tween.registerAccessor(Spinner.class, new SpinnerProperties());
        Tween.registerAccessor(ControlButton.class, new ControlButtonAccessor());
        Tween.registerAccessor(com.badlogic.gdx.graphics.Camera.class, new Vector3Accessor());
        Tween.registerAccessor(Table.class, new ButtonAccessor());
        Tween.registerAccessor(NameTag.class, new NameTagAccessor());
    }

    /**
     * Shows on each level pack button the number of stars earned
     * out of the number of stars possible, like 121/180
     */
    private void updateLevelPackProgress() {
        for (Object packButton : levelSelectGroup.panels) {
            LevelPackScreen packScreen = (LevelPackScreen) packButton;
            com.badlogic.gdx.utils.Array<LevelSave> saves = game.levelManager.getSavesByPack(packScreen.packName);
            int stars = 0;
            for (Object save : saves) {
                byte[] earned = ((LevelSave) save).stars;
                // Each of the three bytes counts one star when positive. Saves with stars {1,0,1}
                // and {1,1,1} give 5, shown as "5/6".
                if (earned[0] > 0) stars++;
                if (earned[1] > 0) stars++;
                if (earned[2] > 0) stars++;
            }
            // Each save in the pack can earn three stars.
            packScreen.setTitle(stars + "/" + 3 * saves.size);
        }
    }

    private void handleBack() {

        switch (screenState) {

            case MAIN:

                // On the main screen, back first closes the options and credits panels if either
                // is open. It exits only when neither is open.
                if (optionsMenu.open || creditsPanel.rightSide) {
                    optionsMenu.slideClosed(tweenManager, false);
                    creditsPanel.moveLeft(tweenManager, false);
                }
                else {
                    exitApp();
                }
                break;

            case LEVELSELECTION:
                setLevelSelectVisible(true);
                break;

            case LEVEL_PACKS:
                setMainMenuVisibleAndShow(true);
                break;

            case RECORDED_GAMES:
                returnToMain();
                break;

            case CHALLENGES:
                showChallenges();
                break;

            case CONTROLLER_SETUP:
                // the keyboard's back key leaves the key binding; the controller's back key is
                // being bound there, so buttonDown does not come here
                fadeToMain();
                break;

            default:
                break;
        }

    }

    private void createChallengePanel() {
        challengePanel = new ChallengeScreen(game, this);
    }

    private void createControllerPanel() {
        controllerSetupPanel = new KeyBindingScreen(game, uiStage, tweenManager);
    }

    private InputListener createClickListener() {
        return new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // disable while fading
                boolean transitioning = transition.isRunning() || logoTimer.getElapsed() < 1.4F;
                if (transitioning)
                    return;

                logoIntroPending = false;

                // because click event bubbles up, we can get the target from the event object
                Actor clickTarget = event.getListenerActor();
                if (clickTarget.hit(x, y, true) == null)
                    return;

                // the user object is either the action itself or an option selector holding it
                ButtonAction action = clickTarget.getUserObject() instanceof ButtonAction ? (ButtonAction) clickTarget.getUserObject() : ((ButtonHolder) clickTarget.getUserObject()).action;

                switch (action) {
                    case PLAY:
                        if (screenState != MenuState.MAIN) break;
                        setLevelSelectVisible(true);
                        break;

                    case LEVEL_PACK:

                        // need to check that we are in level pack screen mode
                        if (screenState != MenuState.LEVEL_PACKS) break;

                        LevelPackScreen packButton = (LevelPackScreen) clickTarget;

                        // Only the "Classic" pack opens a level grid, and the name is compared
                        // case-insensitively.
                        if (packButton.packName.equalsIgnoreCase("Classic")) {
                            openLevelPack(true, packButton.packName);
                        }
                        else if (packButton.packName.equalsIgnoreCase("Challenges")) {
                            openChallenges();
                        }
                        break;

                    case GRID:
                    case GRID_SPECIAL:

                        // need to check that we are in level grid mode
                        if (screenState != MenuState.LEVELSELECTION) break;

                        final LevelTile tile = (LevelTile) clickTarget;
                        final LevelDefinition gridLevel = tile.level;

                        // Clicks on locked levels do nothing. Every level needs a save from
                        // getSaveByLevelId, as buildLevelGrid also assumes.
                        if (game.levelManager.getSaveByLevelId(gridLevel.name).unlocked) {
                            game.levelManager.startLevel(gridLevel, RecordMode.RECORD, game.profile.getDifficultyLevel());
                        }

                        break;

                    case SELECT_CHALLENGE:
                        challengePanel.selectedIndex = ((ChallengeSelectScreen) clickTarget).challengeIndex;
                        break;

                    case START_CHALLENGE:
                        LevelDefinition challengeLevel = game.levelManager.getLevelById(challengePanel.getSelected().entry.levelId);
                        game.levelManager.startLevel(challengeLevel, RecordMode.RECORD, game.profile.getDifficultyLevel());
                        break;

                    case GRID_FILTER:

                        // need to check that we are in replay mode
                        if (screenState != MenuState.RECORDED_GAMES) break;

                        filterPanel.setSelectedLevel(((ButtonHolder) clickTarget.getUserObject()).level);
                        break;

                    case GRID_FILTER_RESET:

                        // need to check that we are in replay mode
                        if (screenState != MenuState.RECORDED_GAMES) break;

                        // A null position is what the reset action passes to refreshReplays.
                        filterPanel.setSelectedLevel(null);
                        break;

                    case SETTINGS:
                        showSettings();
                        break;


                    case RECORDED_GAMES:
                        if (screenState != MenuState.MAIN) break;
                        showRecordedGames();
                        break;

                    case GRAPHICS:
                        game.profile.setGraphics(((OptionSelector) clickTarget).nextOption(), true);
                        break;

                    case DIFFICULTY:
                        game.profile.setDifficulty(((OptionSelector) clickTarget).nextOption(), true);
                        break;

                    case MUSIC:
                        game.profile.setMusic(((OptionSelector) clickTarget).nextOption(), true);
                        break;

                    case SOUND:
                        game.profile.setSound(((OptionSelector) clickTarget).nextOption(), true);
                        break;
                    case HELP:
                        showHelp();
                        break;
                    case REFRESH_QUICK_SCORES:
                        game.uiManager.add(new ProfileTask(game));
                        break;
                    default:
                        break;
                }


            }
        };


    }

    /**
     * Builds the paged level grid of a level pack, each page holding
     * 15 level tiles in rows of 5
     */
    private Table buildLevelGrid(String packName) {

        Table screenTable = new Table();

        new ScrollMenu();
        // The gaps come from the camera's viewportWidth. At 1280, vGap is (1280 - 650) / 20 = 31.5
        // and hGap is (1280 - 650 - 315) / 2 = 157.5.
        float vGap = (uiStage.getCamera().viewportWidth - 650.0F) / 20.0F;
        float hGap = (uiStage.getCamera().viewportWidth - 650.0F - vGap * 10.0F) / 2.0F;

        uiStage.addActor(screenTable);

        ScrollMenu levelGrid = new ScrollMenu();
        levelGrid.setMenu(this);
        screenTable.setBounds(0.0F, 150.0F, uiStage.getCamera().viewportWidth, uiStage.getCamera().viewportHeight - 150.0F);
        levelGrid.setScrollPercentX(0.0F);
        levelGrid.setFlingTime(0.0F);
        levelGrid.setScrollingDisabled(false, true);

        com.badlogic.gdx.utils.Array<LevelDefinition> packLevels = game.levelManager.getLevelsByPack(packName);

        // 15 is a constant, 3 rows of 5 tiles each
        int maxLevels = 15;
        // The page count rounds up to whole pages. 37 levels give 37 % 15 = 7, so 8
        // blank tiles and 45 in all, which is three pages. 30 levels fill two pages
        // and get no blank tiles. 0 levels give one page of 15 blanks.
        int extraLevels = packLevels.size == 0 ? maxLevels : (maxLevels - packLevels.size % maxLevels) % maxLevels;
        maxLevels = packLevels.size + extraLevels;

        Table gridTable = null;

        for (int i = 0; i < maxLevels; i++) {

            ButtonAction levelAction = ButtonAction.GRID;

            // the last tile of each row is special
            if (i % 5 == 4) {
                levelAction = ButtonAction.GRID_SPECIAL;
            }

            // page is full, start a new one
            if (i % 15 == 0) {
                gridTable = new Table().pad(hGap);
                gridTable.defaults().pad(20.0F, vGap, 20.0F, vGap);
                levelGrid.addPage(gridTable);
            }

            if (i % 5 == 0)
                gridTable.row();

            LevelTile levelButton = (LevelTile) game.buttonFactory.createButton(levelAction, levelClickListener, 0.0F, 0.0F, bigFont);

            String levelName;
            if (i < packLevels.size) {
                LevelDefinition levelRecord = packLevels.get(i);
                levelName = levelRecord.title;
                levelButton.level = levelRecord;

                // levelActors is keyed by level id, so a level id that appears in two packs keeps
                // only the tile built last.
                levelActors.put(levelRecord.name, levelButton);
                LevelSave dbSave = game.levelManager.getSaveByLevelId(levelRecord.name);

                levelButton.setStars(dbSave.stars);
                levelButton.setUnlocked(dbSave.unlocked);

            } else {
                // Tiles past the last level are placeholders titled "x". They get no level and are
                // not put in levelActors.
                levelButton.setUserObject(null);
                levelButton.setVisible(false);
                levelName = "x";
            }

            levelButton.setText(levelName);
            levelButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
            if (levelAction == ButtonAction.GRID_SPECIAL)
                levelButton.setColor(1.0F, 1.0F, 0.8F, 0.0F);

            // Each tile is laid out at 130 by 130.
            gridTable.add(levelButton).width(130.0F).height(130.0F).expand();
        }

        screenTable.add(levelGrid).expand().fill();
        screenTable.setVisible(false);

        levelGroups.put(packName, levelGrid);

        return screenTable;

    }

    private void createLevelSelect() {

        levelSelectGroup = new LevelSelectPanel(game, this);
        uiStage.addActor(levelSelectGroup);
        levelSelectGroup.setVisible(false);
    }

    private void updateFrameSteps() {

        // split slow frames into several physics steps
        float delta = frameDelta;
        if (delta < maxFrameStep) {
            frameSteps = 1;
        }
        else {
            // Splits the frame so that no step is longer than maxFrameStep. A delta of 0.05 gives
            // 1 + 1 = 2 steps of 0.025. Exactly 0.03 also gives 2 steps of 0.015, because this
            // branch is taken at equality. A frameDelta of 0.017 stays one step of 0.017.
            frameSteps = ((int) (delta / maxFrameStep)) + 1;
            delta /= frameSteps;
        }
        stepDelta = delta;
    }

    public void fadeToMain() {
        transition.restart(1.0F, true);
        screenState = MenuState.MAIN;
        Timeline.createSequence()
                .pushPause(1.0F)
                .push(Tween.to(uiStage.getCamera(), Vector3Accessor.POS_Y, 0.75F).target(uiStage.getCamera().viewportHeight / 2.0F))
                .start(tweenManager);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    public void returnToMain() {
        transition.restart(0.75F, true);
        screenState = MenuState.MAIN;
        Tween.to(uiStage.getCamera(), Vector3Accessor.POS_Y, 0.75F).target(uiStage.getCamera().viewportHeight / 2.0F).start(tweenManager);

    }

    @Override
    public boolean touchCancelled(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // we dont swipe if the transition is running
        if (transition.isRunning()) return false;


        // swipe between the pages of the level grid
        if (screenState == MenuState.LEVELSELECTION) {
            // touchX is the x stored at touch down. A drag from 500 to 470 gives 30, which is over
            // the 20 threshold and shows the next page; a drag to the right gives a negative value
            // and shows the previous one. Moves of 20 or less do nothing.
            float scrollDelta = touchX - x;

            if (scrollDelta > swipeThreshold)
                currentLevelGroup.selectNext();
            else if (scrollDelta < -swipeThreshold) {
                currentLevelGroup.selectPrevious();
            }
        }
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    public void openControllerSetup() {
        controllerSetupPanel.reset(); // reset to first
        screenState = MenuState.CONTROLLER_SETUP;
        transition.restart(0.75F, true);
        Tween.to(uiStage.getCamera(), Vector3Accessor.POS_Y, 0.75F).target(uiStage.getCamera().viewportHeight * 3.0F / 2.0F).start(tweenManager);
    }

    public void showHelp() {

        creditsPanel.toggle(tweenManager, false);

    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    public void setMainMenuVisibleAndShow(boolean setVisible) {

        if (setVisible) {
            transition.restart(fadeDuration, true);

            screenState = MenuState.MAIN;
            mainMenuGroup.setVisible(true);
            setMainMenuVisible(false);
            hideLevelSelect();
        }
        else {
            levelSelectGroup.setVisible(false);
        }

        creditsPanel.setVisible(true);
    }

    public void showRecordedGames() {
        transition.restart(0.75F, true);
        screenState = MenuState.RECORDED_GAMES;
        Tween.to(uiStage.getCamera(), Vector3Accessor.POS_Y, 0.75F).target(-uiStage.getCamera().viewportHeight / 2.0F).start(tweenManager);
    }

    @Override
    public boolean keyDown(int keycode) {
        // do nothing while transitioning
        if (transition.isRunning()) return false;

        // dpad left
        if (keycode == Input.Keys.LEFT && currentLevelGroup != null && screenState == MenuState.LEVELSELECTION) {
            currentLevelGroup.selectPrevious();
        }
        // dpad right
        if (keycode == Input.Keys.RIGHT && screenState == MenuState.LEVELSELECTION) {
            currentLevelGroup.selectNext();
        }
        // back or delete
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.BACKSPACE) {
            // back takes us back to main menu or coming from other screens

            handleBack();
        }

        // zoom the ui camera
        if (keycode == Input.Keys.A) {
            ((OrthographicCamera) uiStage.getCamera()).zoom /= 1.2F;
        }

        // Multiplying by 1.2 undoes one press of the Input.Keys.A branch, up to float rounding.
        if (keycode == Input.Keys.Z) {
            ((OrthographicCamera) uiStage.getCamera()).zoom *= 1.2F;
        }

        if (keycode == Input.Keys.C) {
            openControllerSetup();
        }

        return false;
    }

    public void showSettings() {
        optionsMenu.toggle(tweenManager, false);
    }

    @Override
    public void dispose() {
        if (physicsWorld != null) {
            physicsWorld.dispose();
        }
        if (lightWorld != null) {
            lightWorld.dispose();
        }
        if (rayHandler != null) {
            try {
                // The two rayHandler calls swallow exceptions, so the stages are still
                // disposed if either call throws.
                rayHandler.removeAll();
            } catch (Exception e) {}
            try {
                rayHandler.dispose();
            } catch (Exception e) {}
        }
        if (backgroundStage != null) {
            backgroundStage.dispose();
        }
        if (uiStage != null) {
            uiStage.dispose();
        }
    }

    @Override
    public void pause() {
    }

    public void updateLevelSync(LevelSave save) {
        LevelTile tile = levelActors.get(save.levelId);
        tile.setStars(save.stars);
    }

    @Override
    public void resume() {
    }

    @Override
    public void resize(int width, int height) {
        // the cameras keep their positions, which mark the menu's areas
        backgroundStage.getViewport().update(width, height);
        uiStage.getViewport().update(width, height);
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean buttonUp(Controller controller, int buttonCode) {
        return false;
    }

    @Override
    public void show() {

        // input goes to this screen and to the ui stage
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(this);
        multiplexer.addProcessor(uiStage);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        if (filterPanel != null)
            filterPanel.refreshReplays();

        updateLevelPackProgress();
    }

    @Override
    public void connected(Controller controller) {
    }

    @Override
    public void render(float delta) {

        // The passed delta is replaced with the value read here, and every update below uses it.
        delta = Gdx.graphics.getDeltaTime();

        game.uiManager.update(delta);

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.audioDirector.update(delta);

        // The && order matters. loginTimer advances only while not logged in, and online status is
        // checked only on frames where that update returns true. loginTimer was started at 0.1 in
        // the constructor.
        if (!game.profile.loggedIn && loginTimer.update(delta) && game.profile.isOnline()) {

            game.profile.login();

            if (game.profile.loggedIn) {
                game.uiManager.add(new ProfileTask(game));
            }
        }

        // syncStarted is never reset here, so at most one sync task is queued per MenuScreen. It is
        // queued on the first frame the profile is online.
        if (!syncStarted && game.profile.isOnline()) {
            syncStarted = true;
            syncState = 1;
            game.uiManager.add(new SyncTask(game, this, game.levelManager.toSaveString()));
        }


        processSyncKeys();

        updateFrameSteps();

        boolean transitionEnded = transition.update(delta);

        // When transition.update reports true, the screen left behind is hidden. In MAIN that is
        // the level select panel; in LEVEL_PACKS it is the open pack grid, the button bar and the
        // main menu group.
        if (transitionEnded) {
            switch (screenState) {
                case MAIN:
                    setMainMenuVisibleAndShow(false);
                    break;
                case LEVEL_PACKS:
                    setLevelSelectVisible(false);
                    break;
                default:
                    break;
            }
        }

        // The physics world and the background stage step frameSteps times with stepDelta.
        // updateFrameSteps derives both from frameDelta, not from delta.
        for (int i = 0; i < frameSteps; i++) {
            physicsWorld.step(stepDelta, 8, 3);
            backgroundStage.act(stepDelta);
        }

        // The background view moves 48 per unit of delta, for example 0.8 at delta = 1/60.
        backgroundView.position.x += 48.0F * delta;
        backgroundView.update();

        tileGrid.update();

        backgroundStage.getBatch().begin();
        backgroundStage.getBatch().setProjectionMatrix(backgroundView.combined);

        tileGrid.draw(backgroundStage.getBatch());

        backgroundStage.getBatch().end();

        backgroundStage.draw();

        rayHandler.setCombinedMatrix(backgroundView.combined);
        rayHandler.updateAndRender();

        uiStage.act(delta);

        tweenManager.update(delta);

        uiStage.getCamera().update();

        Batch spriteBatch = uiStage.getBatch();

        spriteBatch.setProjectionMatrix(uiStage.getCamera().combined);
        spriteBatch.begin();

        optionsMenu.draw(spriteBatch, delta);
        creditsPanel.draw(spriteBatch, delta);
        buttonBar.drawTiled(spriteBatch);
        challengePanel.draw(spriteBatch, delta);
        // the top-players board belongs to the main menu, and the credits panel slides in over it
        boolean boardShown = screenState == MenuState.MAIN && !creditsPanel.rightSide;
        scoreBoard.showAllScoresButton.setVisible(boardShown);
        scoreBoard.refreshButton.setVisible(boardShown);
        if (boardShown)
            scoreBoard.draw(spriteBatch, delta);

        drawSyncIndicator(spriteBatch);
        spriteBatch.end();

        uiStage.draw();


        // The logo is drawn after the ui stage, so it appears over the menu.
        drawLogo(spriteBatch);

        if (crosshair != null) {
            crosshair.applyOffset(delta);

            spriteBatch = uiStage.getBatch();

            spriteBatch.begin();
            crosshair.draw(spriteBatch);
            spriteBatch.end();
        }


    }

    @Override
    public boolean buttonDown(Controller controller, int buttonCode) {

        // The first controller event records the controller and creates the crosshair. Both this
        // handler and the axis handler do it, so crosshair is set before click or move is called.
        if (activeController == null) {
            activeController = controller;
            crosshair = new Crosshair(game, uiStage);
        }


        // do nothing while transitioning
        if (transition.isRunning()) return false;

        // back / b button for menu and for cancel
        if (buttonCode == game.profile.controllerBackKey && screenState != MenuState.CONTROLLER_SETUP) {
            handleBack();
            return false;
        }

        if (screenState == MenuState.CONTROLLER_SETUP) {

            boolean hasNext = controllerSetupPanel.advance(buttonCode);
            // Each setup button restarts a 0.75 transition, so input is ignored until it runs out.
            // When advance returns false, the screen returns to main.
            transition.restart(0.75F, true);

            if (!hasNext)
                fadeToMain();
        }

        crosshair.updatePosition();
        return false;
    }

    @Override
    public void disconnected(Controller controller) {
        return;
    }

    @Override
    public boolean axisMoved(Controller controller, int axisCode, float value) {

        if (activeController == null) {
            activeController = controller;
            crosshair = new Crosshair(game, uiStage);
        }

        crosshair.updateOffset(axisCode, value);

        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public void hide() {

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // do nothing while transitioning
        if (transition.isRunning()) return false;

        // Touch downs during a transition don't update touchX, so a later swipe is measured from
        // the last touch accepted outside one.
        touchX = screenX;

        return false;
    }

    public void setupLogo() {
        // This replaces the timer created with the field, so calling setupLogo again restarts the
        // logo timing. logoIntroPending is not reset here.
        logoTimer = new CountdownTimer(2.0F);

        logoShadow = new Sprite(game.textureManager.getPaddedRegion("images_game.pack", "Shadow", 2));
        logoShadow.setSize(uiStage.getWidth() + 10.0F, uiStage.getHeight() + 10.0F);
        logoShadow.setPosition(-5.0F, -5.0F);

        logoBackground = new Sprite(game.textureManager.getRegion("images_menu.pack", "LogoBackground"));
        logoRocketEngine = new Sprite(game.textureManager.getRegion("images_menu.pack", "LogoRocketEngine"));
        logoStudio = new Sprite(game.textureManager.getRegion("images_menu.pack", "LogoDriantGames"));

        // These y values match the ones drawLogo uses when logoScrollY is 0.
        logoBackground.setCenter(uiStage.getWidth() / 2.0F, 360.0F);
        logoRocketEngine.setCenter(uiStage.getWidth() / 2.0F, 402.0F);
        logoStudio.setCenter(uiStage.getWidth() / 2.0F, 318.0F);

        logoTimer.reset(true);

    }

    public void setupMainMenu() {

        mainMenuGroup = new Table();

        mainMenuGroup.setTransform(false);

        mainMenuGroup.setBounds(0.0F, 0.0F, uiStage.getCamera().viewportWidth, uiStage.getCamera().viewportHeight);

        // PLAY must stay the first child, because drawLogo reads its alpha to fade the logo.
        mainMenuGroup.addActor(game.buttonFactory.createButton(ButtonAction.PLAY, levelClickListener, uiStage.getCamera().viewportWidth / 2.0F, uiStage.getCamera().viewportHeight / 2.0F, bigFont));
        mainMenuGroup.addActor(game.buttonFactory.createButton(ButtonAction.SETTINGS, levelClickListener, 100.0F, 70.0F, bigFont));
        mainMenuGroup.addActor(game.buttonFactory.createButton(ButtonAction.RECORDED_GAMES, levelClickListener, uiStage.getCamera().viewportWidth / 2.0F, 70.0F, bigFont));
        mainMenuGroup.addActor(game.buttonFactory.createButton(ButtonAction.HELP, levelClickListener, uiStage.getCamera().viewportWidth - 100.0F, 70.0F, bigFont));


        uiStage.addActor(mainMenuGroup);

        // buttonBar is created in the constructor before this method runs and must stay that way.
        buttonBar.createDifficultySelector();

        screenState = MenuState.MAIN;

    }

    public void createFilterPanel() {

        filterPanel = new ReplayList(game, uiStage, levelClickListener);

    }

    /**
     * Slides the camera to the challenge list, which lies two screen widths right of the level packs
     */
    public void openChallenges() {
        transition.restart(0.5F, true);
        screenState = MenuState.CHALLENGES;
        Tween.to(uiStage.getCamera(), Vector3Accessor.POS_X, 0.5F).target(uiStage.getCamera().viewportWidth * 5.0F / 2.0F).start(tweenManager);
    }

    public void showChallenges() {
        transition.restart(0.5F, true);
        screenState = MenuState.LEVEL_PACKS;
        Tween.to(uiStage.getCamera(), Vector3Accessor.POS_X, 0.5F).target(uiStage.getCamera().viewportWidth / 2.0F).start(tweenManager);
    }
}
