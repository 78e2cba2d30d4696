/*
 * Builds and runs the level-complete overlay on the play screen's UI stage. The constructor stops
 * the awards panel, stores the play time as the run's result and resets the objectives.
 * evaluateResults then updates the level save and picks a static, animated or empty star for each
 * objective, and show builds the overlay, the result panel and the buttons for the play mode.
 * update advances the fades, the flash bar, the victory music and the timed star reveals, and draw
 * paints the stats text, the personal-best line and the star particles. All buttons share one
 * listener that dispatches on the ButtonAction stored as each actor's user object.
 */
package app.endgame;

import app.game.ButtonAction;
import app.game.DynamicFloat;
import app.game.GameScreen;
import core.Layout;
import app.game.LevelStatus;
import app.game.MusicTrack;
import app.game.RecordMode;
import app.game.ReplayData;
import app.game.RestartMode;
import app.game.SparkQuality;
import core.StarColors;
import app.game.StartMode;
import app.level.AbstractObjective;
import app.level.Entity;
import app.level.LevelDefinition;
import app.level.LevelManager;
import app.level.LevelSave;
import notices.SaveNotice;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

/**
 * Level-complete overlay: result panel, objective stars, end-game buttons
 * and the unlock animation for a special level.
 */
public class EndGameScreen {
    /**
     * Awards-panel text captured when the result panel is built, then drawn centred at the top of
     * the stage on every draw.
     */
    private String statsText;
    /**
     * Supplies the alpha for the personal-best line; createResultPanel creates it only when
     * newPersonalBest is already true.
     */
    private DynamicFloat personalBestPulse;
    String personalBestText;
    ImageButton saveReplayButton;
    /**
     * One entry per objective slot 0 to 2, filled by evaluateResults and read by
     * createObjectivePanel and the reveal check in update. An entry stays null when the difficulty
     * is outside 0 to 2 or the saved star count is outside 0 to 3.
     */
    public SparkQuality[] starStates;
    /**
     * Star images made by createObjectivePanel, indexed like starStates; revealStar swaps the
     * drawable on the animated ones.
     */
    public Image[] objectiveStars;
    /**
     * Set by revealStar so each animated star is revealed and its particles started at most once.
     */
    public boolean[] particlesStarted;
    // elapsed time after which each animated star is revealed
    public float[] objectiveDelays;
    /**
     * Null until that star is revealed; update and draw skip null slots, so only revealed stars
     * emit.
     */
    public ParticleEffect[] objectiveParticles;
    ImageButton retryButton = null;
    ImageButton nextLevelButton = null;
    ImageButton levelSelectButton = null;
    /**
     * The level tile created by showSpecialUnlock; its GRID_SPECIAL action starts specialLevel.
     */
    LevelTile specialTile = null;
    Label saveReplayLabel = null;
    // blocks button input while the replay name prompt is open
    public boolean savingReplay = false;
    Table overlay = null;
    /**
     * Starts just above zero and rises by the frame time in update, so the overlay reaches full
     * opacity after about 0.99 seconds.
     */
    float overlayAlpha = 0.01F;
    Table resultPanel = null;
    /**
     * Rises three times as fast as the overlay, but only once elapsed passes 0.5 seconds, so the
     * panel takes about a third of a second to appear fully.
     */
    float resultPanelAlpha = 0.01F;
    Image flashBar = null;
    Image specialStar = null;
    Image lockImage = null;
    Image gridFrame = null;
    Image gridFrameGlow = null;
    Array<AbstractObjective> objectives = null;
    /**
     * Level returned by refreshUnlocks when progress changed; when it is non-null, show runs the
     * unlock animation and update spins the special star.
     */
    LevelDefinition specialLevel = null;
    com.badlogic.gdx.graphics.g2d.BitmapFont font = null;
    /**
     * Set by evaluateResults when this run stored a new best result; it gates the pulse in
     * createResultPanel, update and draw.
     */
    private boolean newPersonalBest = false;
    private boolean victoryMusicStarted = false;
    /**
     * Seconds accumulated by update since the overlay was shown; it drives the panel fade, the
     * music start and the star delays.
     */
    float elapsed = 0.0F;
    GameScreen game;
    app.endgame.GameScreen gameplayScreen;
    /**
     * One listener instance is attached to every button, icon and special tile, so they all go
     * through the same dispatch.
     */
    InputListener buttonListener;

    public EndGameScreen(GameScreen game, app.endgame.GameScreen gameplayScreen) {
        this.game = game;
        this.gameplayScreen = gameplayScreen;
        // The listener must exist before show, because show attaches it to each button it creates.
        buttonListener = createButtonListener();
        font = game.textureManager.getFont("MediumFont");
        // The awards panel is stopped before createResultPanel reads its text into statsText.
        gameplayScreen.hud.awardsPanel.setRunning(false);
        // The run's result is its play time (ms); a lower one is a better personal best.
        gameplayScreen.result.value = gameplayScreen.session.playingTime;
        stopObjectives();
        // evaluateResults must run before show: createResultPanel reads the objectives, starStates
        // and newPersonalBest it sets, and it also creates the arrays that createObjectivePanel
        // and update fill.
        evaluateResults();
        gameplayScreen.hideGameplayUi();
        // The play screen holds the overlay from now on and steps and draws it. The run passes
        // through END_ANIMATION, where the first level's last tutorial step ends, and update moves
        // it on to ENDED, from where the back key leaves for the menu.
        gameplayScreen.endGameScreen = this;
        // The state is set before show and before the first update, which turns END_ANIMATION into
        // ENDED.
        gameplayScreen.state = app.game.GameState.END_ANIMATION;
        show(gameplayScreen.playMode);
    }

    /**
     * touchDown returns true so that the touched actor keeps receiving the matching touchUp, where
     * the action actually runs; a press alone does nothing.
     */
    private InputListener createButtonListener() {
        return new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float eventX, float eventY, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float eventX, float eventY, int pointer, int button) {
                if (EndGameScreen.this.savingReplay) {
                    return;
                }
                // Because the listener actor is used, eventX and eventY are in that actor's local
                // space, which is what hit expects.
                Actor target = event.getListenerActor();
                // ignore releases outside the pressed actor
                if (target.hit(eventX, eventY, true) == null) {
                    return;
                }
                // Every actor given this listener has a ButtonAction attached with setUserObject,
                // including the icons and labels stacked on each button, and this cast relies on that.
                ButtonAction action = (ButtonAction) target.getUserObject();
                // The action comes from whichever actor got the release, so a tap on a button's
                // icon acts the same as a tap on the circle under it.
                switch (action) {
                    case ENDGAME_NEXTLEVEL:
                        {
                            EndGameScreen screen = EndGameScreen.this;
                            app.endgame.GameScreen gameplay = screen.gameplayScreen;
                            // On a level without a next level, nothing happens; the next-level
                            // button is only added when the level is not the last one.
                            LevelDefinition nextLevel = gameplay.levelInfo.nextLevel;
                            if (nextLevel != null) {
                                screen.game.levelManager.startLevel(nextLevel, gameplay.playMode, gameplay.difficulty);
                            }
                            break;
                        }
                    case ENDGAME_RETRYLEVEL:
                        {
                            EndGameScreen screen = EndGameScreen.this;
                            app.endgame.GameScreen gameplay = screen.gameplayScreen;
                            RecordMode mode = gameplay.playMode;
                            // In replay mode, retry restarts playback of the recorder's saved
                            // record instead of starting a fresh run.
                            if (mode == RecordMode.REPLAY) {
                                gameplay.game.levelManager.startReplay(gameplay.recorder.savedRecord);
                                break;
                            }
                            // Otherwise the current level restarts with the same record mode and
                            // difficulty.
                            LevelManager levels = screen.game.levelManager;
                            levels.startLevel(levels.currentLevel, mode, gameplay.difficulty);
                            break;
                        }
                    case ENDGAME_SAVEREPLAY:
                        // The save-replay action only runs while the save button is visible.
                        if (EndGameScreen.this.saveReplayButton.isVisible()) {
                            EndGameScreen.this.promptReplayName();
                        }
                        break;
                    case GRID_SPECIAL:
                        {
                            EndGameScreen screen = EndGameScreen.this;
                            LevelManager levels = screen.game.levelManager;
                            // specialLevel is set by evaluateResults before show creates the tile
                            // that carries this action.
                            LevelDefinition special = screen.specialLevel;
                            app.endgame.GameScreen gameplay = screen.gameplayScreen;
                            levels.startLevel(special, gameplay.playMode, gameplay.difficulty);
                            break;
                        }
                    case ENDGAME_LEVELGRID:
                        // Screen index 2 is the same screen that evaluateResults casts to
                        // MenuScreen when it syncs the level save.
                        EndGameScreen.this.gameplayScreen.game.screenManager.setScreen(2);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Each label gets its own style with the medium font, and its centre sits 100 units below the
     * button's centre, under the circle.
     */
    private Label createButtonLabel(String text, ImageButton button) {
        Label.LabelStyle style = new Label.LabelStyle(game.textureManager.getFont("MediumFont"), Color.WHITE);
        Label label = new Label(text, style);
        label.setPosition(button.getX(Align.center), button.getY(Align.center) - 100.0F, Align.center);
        return label;
    }

    /**
     * Uses the right-hand slot, the same one as the next-level button; show adds only one of the
     * two, depending on whether the level is the last.
     */
    private void addLevelGridButton(float width, Table table) {
        SpriteDrawable circle = new SpriteDrawable(new Sprite(game.textureManager.getRegion("images_game.pack", "MenuButton_Circle1")));
        (levelSelectButton = new ImageButton(circle, circle)).addListener(buttonListener);
        // Subtracting 150 and halving centres a 150-wide button, and 225 moves it right; with a
        // 1280-wide viewport the button's left edge is at 565 + 225 = 790.
        levelSelectButton.setBounds((width - 150.0F) / 2.0F + 225.0F, 75.0F, 150.0F, 150.0F);
        ButtonAction action = ButtonAction.ENDGAME_LEVELGRID;
        levelSelectButton.setUserObject(action);
        Sprite iconSprite = new Sprite(game.textureManager.getRegion("images_menu.pack", "LevelGridIcon"));
        SpriteDrawable iconDrawable = new SpriteDrawable(iconSprite);
        Actor icon = new Image(iconDrawable);
        // The icon is drawn at 70% size, centred on the button, with its origin at its own centre.
        icon.setSize(icon.getWidth() * 0.7F, icon.getHeight() * 0.7F);
        icon.setPosition(levelSelectButton.getX(Align.center), levelSelectButton.getY(Align.center), Align.center);
        icon.setOrigin(icon.getWidth() / 2.0F, icon.getHeight() / 2.0F);
        icon.addListener(buttonListener);
        icon.setUserObject(action);
        Label label = createButtonLabel(game.strings.get("EndGameButton.LEVEL_SELECTION"), levelSelectButton);
        table.addActor(levelSelectButton);
        table.addActor(icon);
        table.addActor(label);
    }

    /**
     * Right-hand slot; two play icons at 35% size, placed 13 left and 17 right of the button
     * centre, make up the symbol.
     */
    private void addNextLevelButton(float width, Table table) {
        SpriteDrawable circle = new SpriteDrawable(new Sprite(game.textureManager.getRegion("images_game.pack", "MenuButton_Circle1")));
        (nextLevelButton = new ImageButton(circle, circle)).addListener(buttonListener);
        nextLevelButton.setBounds((width - 150.0F) / 2.0F + 225.0F, 75.0F, 150.0F, 150.0F);
        ButtonAction action = ButtonAction.ENDGAME_NEXTLEVEL;
        nextLevelButton.setUserObject(action);
        // two play icons side by side form a "next" symbol
        Actor firstIcon = new Image(game.textureManager.getRegion("images_menu.pack", "PlayIcon"));
        firstIcon.setSize(firstIcon.getWidth() * 0.35F, firstIcon.getHeight() * 0.35F);
        firstIcon.setPosition(nextLevelButton.getX(Align.center) - 13.0F, nextLevelButton.getY(Align.center), Align.center);
        firstIcon.addListener(buttonListener);
        firstIcon.setUserObject(action);
        Actor secondIcon = new Image(game.textureManager.getRegion("images_menu.pack", "PlayIcon"));
        secondIcon.setSize(secondIcon.getWidth() * 0.35F, secondIcon.getHeight() * 0.35F);
        secondIcon.setPosition(nextLevelButton.getX(Align.center) + 17.0F, nextLevelButton.getY(Align.center), Align.center);
        secondIcon.addListener(buttonListener);
        secondIcon.setUserObject(action);
        Label label = createButtonLabel(game.strings.get("EndGameButton.NEXT_LEVEL"), nextLevelButton);
        table.addActor(nextLevelButton);
        table.addActor(firstIcon);
        table.addActor(secondIcon);
        table.addActor(label);
    }

    private void addRetryButton(float width, Table table) {
        SpriteDrawable circle = new SpriteDrawable(new Sprite(game.textureManager.getRegion("images_game.pack", "MenuButton_Circle1")));
        (retryButton = new ImageButton(circle, circle)).addListener(buttonListener);
        // Left-hand slot: a 1280-wide viewport gives 565 - 225 = 340 for the left edge.
        retryButton.setBounds((width - 150.0F) / 2.0F - 225.0F, 75.0F, 150.0F, 150.0F);
        ButtonAction action = ButtonAction.ENDGAME_RETRYLEVEL;
        retryButton.setUserObject(action);
        Sprite iconSprite = new Sprite(game.textureManager.getRegion("images_game.pack", "RetryButton"));
        // The retry sprite is mirrored horizontally before it is wrapped in a drawable.
        iconSprite.flip(true, false);
        SpriteDrawable iconDrawable = new SpriteDrawable(iconSprite);
        Actor icon = new Image(iconDrawable);
        icon.setSize(icon.getWidth() * 0.7F, icon.getHeight() * 0.7F);
        icon.setPosition(retryButton.getX(Align.center), retryButton.getY(Align.center), Align.center);
        icon.setOrigin(icon.getWidth() / 2.0F, icon.getHeight() / 2.0F);
        icon.addListener(buttonListener);
        icon.setUserObject(action);
        com.badlogic.gdx.utils.I18NBundle strings;
        String key;
        // In replay mode the same button rewinds the recording, so it uses a different label key.
        if (gameplayScreen.playMode == RecordMode.REPLAY) {
            strings = game.strings;
            key = "EndGameButton.REWIND_RECORDING";
        } else {
            strings = game.strings;
            key = "EndGameButton.RETRY_LEVEL";
        }
        Label label = createButtonLabel(strings.get(key), retryButton);
        table.addActor(retryButton);
        table.addActor(icon);
        table.addActor(label);
    }

    /**
     * Centre slot, left edge at (width - 150) / 2. The label is kept in saveReplayLabel so that it
     * can be hidden together with the button once a replay is saved.
     */
    private void addSaveReplayButton(float width, Table table) {
        SpriteDrawable circle = new SpriteDrawable(new Sprite(game.textureManager.getRegion("images_game.pack", "MenuButton_Circle1")));
        (saveReplayButton = new ImageButton(circle, circle)).addListener(buttonListener);
        saveReplayButton.setBounds((width - 150.0F) / 2.0F, 75.0F, 150.0F, 150.0F);
        ButtonAction action = ButtonAction.ENDGAME_SAVEREPLAY;
        saveReplayButton.setUserObject(action);
        Actor icon = new Image(game.textureManager.getRegion("images_menu.pack", "RecordIcon"));
        icon.setSize(icon.getWidth() * 0.7F, icon.getHeight() * 0.7F);
        icon.setPosition(saveReplayButton.getX(Align.center), saveReplayButton.getY(Align.center), Align.center);
        icon.setOrigin(icon.getWidth() / 2.0F, icon.getHeight() / 2.0F);
        icon.addListener(buttonListener);
        icon.setUserObject(action);
        Label label = saveReplayLabel = createButtonLabel(game.strings.get("EndGameButton.SAVE_REPLAY"), saveReplayButton);
        table.addActor(saveReplayButton);
        table.addActor(icon);
        table.addActor(label);
    }

    /**
     * Calls reset on each objective entity of the play screen, casting each element of the raw
     * Array to Entity.
     */
    private void stopObjectives() {
        Array all = gameplayScreen.objectives.getObjectives();
        for (int index = 0; index < all.size; index++) {
            ((Entity) all.get(index)).reset();
        }
    }

    /**
     * True only for the three Animated states; Static states, None and null all give false.
     */
    private boolean isAnimated(SparkQuality state) {
        return state == SparkQuality.Animated_Normal || state == SparkQuality.Animated_Hard || state == SparkQuality.Animated_Insane;
    }

    /**
     * A star is revealed once, only if it was earned in this run, and only after its delay from
     * evaluateResults has passed.
     */
    private boolean shouldRevealStar(int index) {
        return !particlesStarted[index] && isAnimated(starStates[index]) && elapsed > objectiveDelays[index];
    }

    // Slides the result panel aside and animates the newly unlocked special level
    private void showSpecialUnlock() {
        // The panel slides over 1.25 seconds until its x reaches 190 left of the overlay's centre.
        // That frees the right side, where the special star is placed at three quarters of the
        // overlay width, at the panel's vertical centre.
        Tween.to(resultPanel, ButtonAccessor.X, 1.25F).target(Layout.centerX(overlay) - 190).start(gameplayScreen.tweenManager);
        (specialStar = new Image(gameplayScreen.game.textureManager.getRegion("images_menu.pack", "MultiStar"))).setPosition(overlay.getWidth() * 3.0F / 4.0F, Layout.centerY(resultPanel), Align.center);
        overlay.addActor(specialStar);
        // The star starts at a tenth of its size and almost fully transparent, with tweens started
        // on it right away.
        specialStar.setScale(0.1F);
        Tween.to(specialStar, 4, 0.8F).target(1.0F).start(gameplayScreen.tweenManager);
        specialStar.setColor(0.0F, 0.0F, 0.0F, 1e-05F);
        Tween.to(specialStar, 5, 0.2F).target(0.5F).start(gameplayScreen.tweenManager);
        // The tile comes from the button factory with the shared listener, so tapping it
        // dispatches GRID_SPECIAL; it is centred on the star and its tween starts after a 0.75
        // second pause.
        specialTile = (LevelTile) game.buttonFactory.createButton(ButtonAction.GRID_SPECIAL, buttonListener, 0.0F, 0.0F, gameplayScreen.game.textureManager.getFont("GiganticFont"));
        specialTile.setText((specialTile.level = specialLevel).title);
        specialTile.hidden = true;
        overlay.addActor(specialTile);
        specialTile.setPosition(specialStar.getX(Align.center), specialStar.getY(Align.center), Align.center);
        specialTile.setColor(1.0F, 1.0F, 0.8F, 1e-05F);
        Timeline.createSequence().pushPause(0.75F).push(Tween.to(specialTile, 4, 0.1F).target(1.0F)).start(gameplayScreen.tweenManager);
        // The lock is drawn at 1.5 times its size over the tile. Because it is not touchable, hits
        // go through it to the tile under it.
        lockImage = new Image(gameplayScreen.game.textureManager.getRegion("images_menu.pack", "Lock"));
        lockImage.setSize(lockImage.getWidth() * 1.5F, lockImage.getHeight() * 1.5F);
        lockImage.setPosition(specialStar.getX(Align.center), specialStar.getY(Align.center), Align.center);
        lockImage.setOrigin(lockImage.getWidth() / 2.0F, lockImage.getHeight() / 2.0F);
        lockImage.setTouchable(Touchable.disabled);
        overlay.addActor(lockImage);
        lockImage.setColor(1.0F, 1.0F, 1.0F, 1e-05F);
        // lock fades in, shakes and fades out
        Timeline.createSequence().pushPause(0.75F).push(Tween.to(lockImage, 5, 0.1F).target(1.0F)).pushPause(0.3F).push(Tween.to(lockImage, 6, 0.15F).target(15.0F))
                .push(Tween.to(lockImage, 6, 0.3F).target(-15.0F)).push(Tween.to(lockImage, 6, 0.3F).target(0.0F)).push(Tween.to(lockImage, 5, 0.3F).target(1e-05F)).start(gameplayScreen.tweenManager);
        // A separate timeline tweens the lock towards 1.4 at 1.75 seconds, when the shake sequence
        // has already faded it out.
        Timeline.createSequence().pushPause(1.75F).push(Tween.to(lockImage, 4, 0.3F).target(1.4F)).start(gameplayScreen.tweenManager);
        // The frame and its glow are centred on the star and ignore touches. Both start after 1.75
        // seconds, and the glow then swings between the targets 0.6 and 0.4, yoyo repeated 999
        // times.
        gridFrameGlow = new Image(gameplayScreen.game.textureManager.getRegion("images_menu.pack", "GridFrameGlow"));
        gridFrame = new Image(gameplayScreen.game.textureManager.getRegion("images_menu.pack", "GridFrame"));
        gridFrameGlow.setTouchable(Touchable.disabled);
        gridFrame.setTouchable(Touchable.disabled);
        gridFrameGlow.setPosition(specialStar.getX(Align.center), specialStar.getY(Align.center), Align.center);
        gridFrame.setPosition(specialStar.getX(Align.center), specialStar.getY(Align.center), Align.center);
        overlay.addActor(gridFrameGlow);
        overlay.addActor(gridFrame);
        gridFrameGlow.setColor(1.0F, 1.0F, 1.0F, 1e-05F);
        gridFrame.setColor(1.0F, 1.0F, 1.0F, 1e-05F);
        Timeline.createSequence().pushPause(1.75F).push(Tween.to(gridFrameGlow, 5, 0.2F).target(0.6F)).push(Tween.to(gridFrameGlow, 5, 0.7F).target(0.4F).repeatYoyo(999, 0.0F)).start(gameplayScreen.tweenManager);
        Timeline.createSequence().pushPause(1.75F).push(Tween.to(gridFrame, 5, 0.2F).target(1.0F)).start(gameplayScreen.tweenManager);
    }

    // Turns the objective star white and starts its particle burst
    private void revealStar(int index) {
        // Only the drawable is replaced, and the Image keeps the colour set in
        // createObjectivePanel, so the difficulty tint now shows on the white texture.
        TextureRegion region = new TextureRegion(game.textureManager.getRegion("images_game.pack", "ObjectiveStarWhite"));
        objectiveStars[index].setDrawable(new SpriteDrawable(new Sprite(region)));
        particlesStarted[index] = true;
        objectiveParticles[index] = new ParticleEffect();
        // A new effect is loaded from the internal particle file on every reveal, with its images
        // taken from the game atlas.
        objectiveParticles[index].load(Gdx.files.internal("data/particles/Stars.p"), game.textureManager.getAtlas("images_game.pack"), "");
        // The star's local position is converted in place by localToStageCoordinates, and the
        // particles start 30 above it.
        Vector2 position = new Vector2(0.0F, 0.0F);
        // Converting (0, 0) gives the star's bottom-left corner in stage coordinates, which draw
        // uses because it paints the particles on the stage batch.
        objectiveStars[index].localToStageCoordinates(position);
        objectiveParticles[index].setPosition(position.x, position.y + 30.0F);
        objectiveParticles[index].start();
    }

    /**
     * The shadow region is trimmed by 2 pixels on each side (4 in total per axis) and laid over
     * the whole overlay at 55% alpha.
     */
    public void applyShadowBackground() {
        TextureRegion shadow = new TextureRegion(game.textureManager.getRegion("images_game.pack", "Shadow"));
        TextureRegion shadowInner = new TextureRegion(shadow, 2, 2, shadow.getRegionWidth() - 4, shadow.getRegionHeight() - 4);
        Sprite sprite = new Sprite(shadowInner);
        sprite.setAlpha(0.55F);
        overlay.setBackground(new SpriteDrawable(sprite));
    }

    /**
     * The flag is raised before the dialog opens so the button listener ignores taps until the
     * user confirms or cancels.
     */
    public void promptReplayName() {
        savingReplay = true;
        // The suggested name counts up from the stored replays: with 4 replays saved it offers
        // "MyReplay #5".
        Gdx.input.getTextInput(new Input.TextInputListener() {
            @Override
            public void canceled() {
                EndGameScreen.this.savingReplay = false;
            }

            @Override
            public void input(String name) {
                // The record is built at confirm time, named with the user's text and saved
                // through the profile.
                ReplayData replay = EndGameScreen.this.gameplayScreen.recorder.createSaveRecord();
                replay.name = name;
                EndGameScreen.this.game.profile.saveReplay(replay, true);
                // After a save, the save button and its label get setVisible(false).
                EndGameScreen.this.saveReplayButton.setVisible(false);
                // Clearing the flag lets the remaining buttons respond again.
                EndGameScreen screen = EndGameScreen.this;
                screen.savingReplay = false;
                screen.saveReplayLabel.setVisible(false);
            }
        }, game.strings.get("EndGameButton.SAVE_REPLAY_AS"), "MyReplay #" + (game.profile.getReplayCount() + 1), "Replay Name");
    }

    /**
     * The mode chooses the buttons. RECORD gets next level or level grid, retry and save replay;
     * REPLAY gets only retry; any other mode gets none.
     */
    public void show(RecordMode mode) {
        // The overlay covers the whole UI camera viewport and starts at overlayAlpha, which update
        // raises each step.
        float width = gameplayScreen.uiStage.getCamera().viewportWidth;
        float height = gameplayScreen.uiStage.getCamera().viewportHeight;
        (overlay = new Table()).setColor(1.0F, 1.0F, 1.0F, overlayAlpha);
        overlay.setTransform(false);
        overlay.setBounds(0.0F, 0.0F, width, height);
        resultPanel = createResultPanel();
        // The flash bar uses the white region trimmed by 2 pixels per side. It starts 2 wide, as
        // tall as the result panel, at 10% alpha, and is centred on the panel.
        TextureRegion white = new TextureRegion(game.textureManager.getRegion("images_menu.pack", "White"));
        TextureRegion whiteInner = new TextureRegion(white, 2, 2, white.getRegionWidth() - 4, white.getRegionHeight() - 4);
        (flashBar = new Image(whiteInner)).setWidth(2.0F);
        flashBar.setHeight(resultPanel.getHeight());
        flashBar.setColor(1.0F, 1.0F, 1.0F, 0.1F);
        flashBar.setTouchable(Touchable.disabled);
        flashBar.setPosition(Layout.centerX(resultPanel), Layout.centerY(resultPanel), Align.center);
        // The bar is added before the panel, so the panel is drawn on top of it.
        overlay.addActor(flashBar);
        overlay.addActor(resultPanel);
        switch (mode) {
            case RECORD:
                if (!gameplayScreen.levelInfo.isLast) {
                    addNextLevelButton(width, overlay);
                } else {
                    addLevelGridButton(width, overlay);
                }
                addRetryButton(width, overlay);
                addSaveReplayButton(width, overlay);
                break;
            case REPLAY:
                addRetryButton(width, overlay);
                break;
            default:
                break;
        }
        gameplayScreen.uiStage.addActor(overlay);
        // specialLevel is only set by evaluateResults when the progress just changed and
        // refreshUnlocks returned a level.
        if (specialLevel != null) {
            // This runs after the overlay is on the stage, so the unlock actors are added to an
            // overlay that is already shown.
            showSpecialUnlock();
        }
    }

    /**
     * Builds the card for objective slot index from objectives and starStates, and stores its star
     * image in objectiveStars for later reveals.
     */
    public Table createObjectivePanel(int index) {
        TextureRegion panelRegion = new TextureRegion(game.textureManager.getRegion("images_menu.pack", "ObjectivePanel"));
        float panelWidth = panelRegion.getRegionWidth();
        float panelHeight = panelRegion.getRegionHeight();
        Table panel = new Table();
        panel.setTransform(false);
        panel.setWidth(panelWidth);
        panel.setHeight(panelHeight);
        Sprite panelSprite = new Sprite(panelRegion);
        panel.setBackground(new SpriteDrawable(panelSprite));
        TextureRegion iconRegion = new TextureRegion(objectives.get(index).icon);
        Actor icon = new Image(iconRegion);
        // The icon is centred horizontally and lowered from the panel top by its own height; the
        // optional objective colour tints it.
        icon.setPosition(Layout.centerX(panel), panel.getTop() - iconRegion.getRegionHeight(), Align.center);
        Color tint = objectives.get(index).color;
        if (tint != null) {
            icon.setColor(tint);
        }
        panel.addActor(icon);
        Label.LabelStyle style = new Label.LabelStyle(game.textureManager.getFont("MediumFont"), Color.WHITE);
        Label label = new Label(objectives.get(index).getDescription(), style);
        Image star;
        Color color;
        // Static and animated states both tint the star with the colour for their difficulty.
        // Static uses the white texture, while animated and None start black, and only animated
        // stars are later turned white by revealStar.
        switch (starStates[index]) {
            case Static_Normal:
            case Static_Hard:
            case Static_Insane:
                {
                    TextureRegion starRegion = new TextureRegion(game.textureManager.getRegion("images_game.pack", "ObjectiveStarWhite"));
                    star = new Image(starRegion);
                    star.setPosition(Layout.centerX(panel), panel.getX() + 53.0F, Align.center);
                    SparkQuality state = starStates[index];
                    if (state == SparkQuality.Static_Normal) {
                        color = StarColors.NORMAL;
                        star.setColor(color.r, color.g, color.b, 1.0F);
                        panel.addActor(star);
                        break;
                    }
                    if (state == SparkQuality.Static_Hard) {
                        color = StarColors.HARD;
                        star.setColor(color.r, color.g, color.b, 1.0F);
                        panel.addActor(star);
                        break;
                    }
                    if (state == SparkQuality.Static_Insane) {
                        color = StarColors.INSANE;
                        star.setColor(color.r, color.g, color.b, 1.0F);
                        panel.addActor(star);
                        break;
                    }
                    panel.addActor(star);
                    break;
                }
            case None:
                {
                    TextureRegion starRegion = new TextureRegion(game.textureManager.getRegion("images_game.pack", "ObjectiveStarBlack"));
                    star = new Image(starRegion);
                    star.setPosition(Layout.centerX(panel), panel.getX() + 53.0F, Align.center);
                    panel.addActor(star);
                    break;
                }
            case Animated_Normal:
            case Animated_Hard:
            case Animated_Insane:
                {
                    // animated stars start black and turn white when revealed
                    TextureRegion starRegion = new TextureRegion(game.textureManager.getRegion("images_game.pack", "ObjectiveStarBlack"));
                    // The tint is applied now, but it only shows clearly once revealStar swaps in
                    // the white texture.
                    star = new Image(starRegion);
                    star.setPosition(Layout.centerX(panel), panel.getX() + 53.0F, Align.center);
                    SparkQuality state = starStates[index];
                    if (state == SparkQuality.Animated_Normal) {
                        color = StarColors.NORMAL;
                        star.setColor(color.r, color.g, color.b, 1.0F);
                        panel.addActor(star);
                        break;
                    }
                    if (state == SparkQuality.Animated_Hard) {
                        color = StarColors.HARD;
                        star.setColor(color.r, color.g, color.b, 1.0F);
                        panel.addActor(star);
                        break;
                    }
                    if (state == SparkQuality.Animated_Insane) {
                        color = StarColors.INSANE;
                        star.setColor(color.r, color.g, color.b, 1.0F);
                        panel.addActor(star);
                        break;
                    }
                    panel.addActor(star);
                    break;
                }
            default:
                star = null;
                break;
        }
        // A null state reaches the default branch, which stores a null star for that slot.
        objectiveStars[index] = star;
        // The description label is centred under the icon, lowered by 0.7 of its own height.
        Layout.centerLabel(label, Layout.centerX(panel), icon.getY() - label.getHeight() * 0.7F);
        panel.addActor(label);
        return panel;
    }

    /**
     * The panel takes 70% of the viewport width and 54% of its height, and holds the title and
     * three objective cards.
     */
    public Table createResultPanel() {
        float width = gameplayScreen.uiStage.getCamera().viewportWidth;
        float height = gameplayScreen.uiStage.getCamera().viewportHeight;
        float panelWidth = 0.7F * width;
        float panelHeight = 0.54F * height;
        Table panel = new Table();
        panel.setTransform(false);
        panel.setWidth(panelWidth);
        panel.setHeight(panelHeight);
        panel.setColor(1.0F, 1.0F, 1.0F, resultPanelAlpha);
        Label.LabelStyle titleStyle = new Label.LabelStyle(game.textureManager.getFont("GiganticFont"), Color.WHITE);
        Label title = new Label(game.strings.get("LevelComplete"), titleStyle);
        Layout.centerLabel(title, Layout.centerX(panel), panel.getTop() - title.getHeight() * 0.8F);
        panel.addActor(title);
        // three objective panels: left, centre, right
        for (int offset = -1; offset < 2; offset++) {
            // Offsets -1, 0 and 1 map to objective slots 0, 1 and 2. Each card's centre is shifted
            // by 1.4 card widths: a 200-wide card lands 280 left of, at, and 280 right of the
            // panel's centre, 30 below its middle.
            Table objectivePanel = createObjectivePanel(offset + 1);
            Layout.centerActor(objectivePanel, Layout.centerX(panel) + objectivePanel.getWidth() * 1.4F * offset, Layout.centerY(panel) - 30);
            panel.addActor(objectivePanel);
        }
        // newPersonalBest has already been set by evaluateResults, since the constructor calls it
        // before show.
        statsText = gameplayScreen.hud.awardsPanel.getText();
        if (newPersonalBest) {
            personalBestText = game.strings.get("NewPersonalBest");
            personalBestPulse = new DynamicFloat(1.0F, 1.0F, 0.7F, 1.0F, false, true);
        }
        // Centred horizontally and raised to 80% of the free vertical space: with a 720-high
        // viewport the panel is 388.8 high, its bottom sits at 264.96, and 66.24 remains above it.
        panel.setBounds((width - panelWidth) / 2.0F, (height - panelHeight) * 0.8F, panelWidth, panelHeight);
        return panel;
    }

    /**
     * The stats text is drawn 7 below the stage top, wrapped across the full stage width and
     * centred.
     */
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        float textY = gameplayScreen.uiStage.getHeight() - 7.0F;
        font.draw(batch, statsText, 0.0F, textY, gameplayScreen.uiStage.getWidth(), Align.center, true);
        if (newPersonalBest) {
            // The pulse sets the personal-best line's alpha, and the line sits 28 below the stats;
            // the colour is reset to opaque white afterwards so the font's later draws are not
            // faded.
            font.setColor(1.0F, 1.0F, 1.0F, personalBestPulse.getValue());
            font.draw(batch, personalBestText, 0.0F, textY - 28.0F, gameplayScreen.uiStage.getWidth(), Align.center, true);
            font.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
        for (int index = 0; index < 3; index++) {
            ParticleEffect particles = objectiveParticles[index];
            if (particles != null) {
                particles.draw(batch);
            }
        }
    }

    // Updates the level save with completion, best result and stars, and picks the star state per objective
    public void evaluateResults() {
        // Three slots are used regardless of objectives.size; slots beyond the objective count
        // keep null states.
        starStates = new SparkQuality[3];
        this.objectives = (Array) gameplayScreen.objectives.getObjectives();
        boolean progressChanged;
        // On the first completion, the result becomes the best without any comparison, and counts
        // as a new personal best.
        if (!gameplayScreen.levelSave.completed && gameplayScreen.objectives.getCurrent().getState() == LevelStatus.Completed) {
            LevelSave save = gameplayScreen.levelSave;
            save.completed = true;
            save.best = gameplayScreen.result.value;
            newPersonalBest = true;
            game.levelManager.saveLevelSave(save, false);
            progressChanged = true;
        } else {
            int value = gameplayScreen.result.value;
            LevelSave save = gameplayScreen.levelSave;
            // A lower result is better, so an equal or higher result, or an uncompleted current
            // objective, leaves the best unchanged.
            if (value >= save.best || gameplayScreen.objectives.getCurrent().getState() != LevelStatus.Completed) {
                progressChanged = false;
            } else {
                save.best = value;
                game.levelManager.saveLevelSave(save, false);
                newPersonalBest = true;
                progressChanged = true;
            }
        }
        // Completed objectives earn stars by difficulty: 0 gives 1, 1 keeps the default 2, 2 gives
        // 3, and any other difficulty gives 0 and sets no state.
        for (int index = 0; index < objectives.size; index++) {
            int stars = 2;
            if (objectives.get(index).getState() == LevelStatus.Completed) {
                int difficulty = gameplayScreen.difficulty;
                if (difficulty != 0) {
                    if (difficulty != 1) {
                        if (difficulty != 2) {
                            stars = 0;
                        } else {
                            starStates[index] = SparkQuality.Animated_Insane;
                            stars = 3;
                        }
                    } else {
                        starStates[index] = SparkQuality.Animated_Hard;
                    }
                } else {
                    starStates[index] = SparkQuality.Animated_Normal;
                    stars = 1;
                }
                LevelSave save = gameplayScreen.levelSave;
                byte[] savedStars = save.stars;
                // Saved stars are only ever raised. With 1 stored and a completion on difficulty
                // 2, the slot becomes 3 and progress counts as changed; with 3 stored, nothing is
                // saved.
                if (savedStars[index] < stars) {
                    savedStars[index] = (byte) stars;
                    game.levelManager.saveLevelSave(save, false);
                    progressChanged = true;
                }
            } else {
                // An objective not completed in this run shows its saved count as a static star
                // (1, 2 or 3); a count of 0 gives an empty star.
                byte savedStars = gameplayScreen.levelSave.stars[index];
                if (savedStars != 0) {
                    if (savedStars != 1) {
                        if (savedStars != 2) {
                            if (savedStars == 3) {
                                starStates[index] = SparkQuality.Static_Insane;
                            }
                        } else {
                            starStates[index] = SparkQuality.Static_Hard;
                        }
                    } else {
                        starStates[index] = SparkQuality.Static_Normal;
                    }
                } else {
                    starStates[index] = SparkQuality.None;
                }
            }
        }
        // When anything was saved, the menu screen is synced, unlocks are refreshed (which may set
        // specialLevel), the profile is flushed, and a notice carrying the encoded save is queued.
        if (progressChanged) {
            ((MenuScreen) game.screenManager.getScreen(2)).updateLevelSync(gameplayScreen.levelSave);
            specialLevel = game.levelManager.refreshUnlocks(true, false);
            game.profile.flush();
            String saveData = game.levelManager.encodeSave(gameplayScreen.levelSave);
            game.uiManager.add(new SaveNotice(game, saveData));
        }
        objectiveStars = new Image[3];
        particlesStarted = new boolean[3];
        objectiveDelays = new float[3];
        // animated stars are revealed one after another
        float delay;
        if (isAnimated(starStates[0])) {
            delay = 0.93F;
        } else {
            delay = 0.0F;
        }
        // Delays add 0.93 seconds for each animated star up to and including that slot. For
        // animated, static, animated the delays are 0.93, 0.93 and 1.86, so the two animated stars
        // appear 0.93 seconds apart.
        objectiveDelays[0] = delay;
        if (isAnimated(starStates[1])) {
            delay += 0.93F;
        }
        objectiveDelays[1] = delay;
        float lastDelay = isAnimated(starStates[2]) ? delay + 0.93F : delay;
        objectiveDelays[2] = lastDelay;
        objectiveParticles = new ParticleEffect[3];
    }

    /**
     * The first call moves the game from END_ANIMATION to ENDED; later calls leave the state
     * alone.
     */
    public void update(float delta) {
        if (gameplayScreen.state == app.game.GameState.END_ANIMATION) {
            gameplayScreen.state = app.game.GameState.ENDED;
        }
        elapsed += delta;
        // Both alphas are clamped at 1, so once they reach full opacity further steps leave them
        // unchanged.
        float alpha = overlayAlpha = Math.min(overlayAlpha + delta, 1.0F);
        overlay.setColor(1.0F, 1.0F, 1.0F, alpha);
        if (elapsed > 0.5F) {
            float panelAlpha = resultPanelAlpha = Math.min(resultPanelAlpha + 3.0F * delta, 1.0F);
            resultPanel.setColor(1.0F, 1.0F, 1.0F, panelAlpha);
        }
        // widen the flash bar symmetrically around its centre
        float barWidth = flashBar.getWidth();
        // The bar grows by 2000 units per second, and x moves left by half of each growth to keep
        // it centred. Growth stops once the width reaches 5000, about 2.5 seconds after start; the
        // last step may overshoot slightly.
        if (barWidth < 5000.0F) {
            float growth = 2000.0F * delta;
            flashBar.setWidth(barWidth + growth);
            flashBar.setX(flashBar.getX() - growth / 2.0F);
        }
        // The victory track starts once, at the first step after 0.35 seconds, with a fade-in and
        // an instant restart.
        if (!victoryMusicStarted && elapsed > 0.35F) {
            game.audioDirector.music.play(MusicTrack.VICTORY, StartMode.START_WITH_FADE, RestartMode.RESTART_INSTANTLY, 1.0F, false, false);
            victoryMusicStarted = true;
        }
        // The reveal check runs before the particle update, so a star revealed this step also has
        // its effect advanced this step.
        for (int index = 0; index < 3; index++) {
            if (shouldRevealStar(index)) {
                revealStar(index);
            }
            ParticleEffect particles = objectiveParticles[index];
            if (particles != null) {
                particles.update(delta);
            }
        }
        if (specialLevel != null) {
            // Dividing by the current x scale makes the star spin faster while it is small: 200
            // degrees per second at scale 0.1, and 20 at scale 1.
            specialStar.rotateBy(20.0F * delta / specialStar.getScaleX());
        }
        // personalBestPulse is only created when there is a new personal best, so it is only
        // touched behind this check, here and in draw.
        if (newPersonalBest) {
            personalBestPulse.advance(delta);
        }
    }
}
