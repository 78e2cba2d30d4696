/*
 * Builds a pause overlay on the game screen's UI stage: a dimmed table covering the full viewport,
 * with resume, restart and main menu buttons stacked around the centre. Each button is an
 * ImageButton with a Label placed over it. The button and its label carry the same ButtonAction
 * user object and share one InputListener, which acts on that action. The constructor creates the
 * listener first because the add methods attach it, then builds the menu, then hides it, since
 * setVisible needs root.
 */
package app.endgame;

import app.game.ButtonAction;
import app.game.GameScreen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

public class PauseMenu {
    GameScreen game;
    /**
     * Two GameScreen types are in play. game supplies textures, strings, the level manager and the
     * screen manager, while gameScreen supplies the UI stage, resumeRun, playMode and difficulty.
     */
    app.endgame.GameScreen gameScreen;
    Table root;
    InputListener clickListener;

    /**
     * This is the vertical distance between button centres: resume sits this far above the restart
     * button, and main menu sits this far below it.
     */
    int buttonSpacing = 110;

    public PauseMenu(GameScreen game, app.endgame.GameScreen gameScreen) {
        this.game = game;
        this.gameScreen = gameScreen;
        createListener();
        buildMenu();
        setVisible(false);
    }

    private void createListener() {
        clickListener = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, because scene2d only sends touchUp to a
                // listener whose touchDown returned true.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Actor actor = event.getListenerActor();
                // Releasing outside the actor that owns the listener cancels the tap, so dragging
                // off a button does nothing.
                if (actor.hit(x, y, true) == null) {
                    return;
                }

                // Every actor carrying this listener must hold a ButtonAction user object; actions
                // other than the three below are ignored.
                ButtonAction action = (ButtonAction)actor.getUserObject();
                switch(action) {
                    case PAUSEGAME_RESUME:
                        gameScreen.resumeRun();
                        break;
                    case PAUSEGAME_RESTART:
                        game.levelManager.startLevel(game.levelManager.currentLevel, gameScreen.playMode, gameScreen.difficulty);
                        break;
                    case PAUSEGAME_MAINMENU:
                        game.screenManager.setScreen(2);
                        break;
                }
            }
        };
    }


    private void addMainMenuButton(float width, float height, Table menu) {
        // Get the background imagee of the button.
        TextureRegion region = game.textureManager.getRegion("images_game.pack", "ButtonExtraWide");
        Sprite mainMenuImage = new Sprite(region);
        SpriteDrawable mainMenuDrawable = new SpriteDrawable(mainMenuImage);
        Actor mainMenuButton = new ImageButton(mainMenuDrawable, mainMenuDrawable);

        // Add the input listener to support interactability.
        mainMenuButton.addListener(clickListener);
        float x = (width - mainMenuButton.getWidth()) / 2;
        // Example: a viewport 720 high and a button h high give y = (720 - h) / 2 - 110, one
        // spacing below the restart button.
        float y = (height - mainMenuButton.getHeight()) / 2 - buttonSpacing;
        mainMenuButton.setBounds(x, y, mainMenuButton.getWidth(), mainMenuButton.getHeight());

        // Set the user object.
        ButtonAction action = ButtonAction.PAUSEGAME_MAINMENU;
        mainMenuButton.setUserObject(action);

        // Get the button's text.
        Label.LabelStyle mainMenuButtonTextStyle = new Label.LabelStyle(game.textureManager.getFont("MediumFont"), Color.WHITE);
        Label mainMenuText = new Label(game.strings.get("MenuButton.PAUSEGAME_MAINMENU"), mainMenuButtonTextStyle);
        // The label is centred on the button, so the button's bounds must be set first.
        mainMenuText.setPosition(mainMenuButton.getX(Align.center), mainMenuButton.getY(Align.center), Align.center);

        // Add the input listener to support interactability.
        mainMenuText.addListener(clickListener);
        mainMenuText.setUserObject(action);

        // Add both to the menu.
        menu.addActor(mainMenuButton);
        menu.addActor(mainMenuText);
    }


    private void addRestartButton(float width, float height, Table menu) {
        // Get the background imagee of the button.
        TextureRegion region = game.textureManager.getRegion("images_game.pack", "ButtonExtraWide");
        Sprite restartImage = new Sprite(region);
        SpriteDrawable restartDrawable = new SpriteDrawable(restartImage);
        Actor restartButton = new ImageButton(restartDrawable, restartDrawable);

        // Add the input listener to support interactability.
        restartButton.addListener(clickListener);
        float x = (width - restartButton.getWidth()) / 2;
        // With no offset, the restart button is centred on the viewport.
        float y = (height - restartButton.getHeight()) / 2;
        restartButton.setBounds(x, y, restartButton.getWidth(), restartButton.getHeight());

        // Set the user object.
        ButtonAction action = ButtonAction.PAUSEGAME_RESTART;
        restartButton.setUserObject(action);

        // Get the button's text.
        Label.LabelStyle restartButtonTextStyle = new Label.LabelStyle(game.textureManager.getFont("MediumFont"), Color.WHITE);
        Label restartText = new Label(game.strings.get("MenuButton.PAUSEGAME_RESTART"), restartButtonTextStyle);
        restartText.setPosition(restartButton.getX(Align.center), restartButton.getY(Align.center), Align.center);

        // Add the input listener to support interactability.
        restartText.addListener(clickListener);
        restartText.setUserObject(action);

        // Add both to the menu.
        menu.addActor(restartButton);
        menu.addActor(restartText);
    }


    private void addResumeButton(float width, float height, Table menu) {
        // Get the background imagee of the button.
        TextureRegion region = game.textureManager.getRegion("images_game.pack", "ButtonExtraWide");
        Sprite resumeImage = new Sprite(region);
        SpriteDrawable resumeDrawable = new SpriteDrawable(resumeImage);
        Actor resumeButton = new ImageButton(resumeDrawable, resumeDrawable);

        // Add the input listener to support interactability.
        resumeButton.addListener(clickListener);
        float x = (width - resumeButton.getWidth()) / 2;
        // Resume is the top button, one spacing above the centre.
        float y = (height - resumeButton.getHeight()) / 2 + buttonSpacing;
        resumeButton.setBounds(x, y, resumeButton.getWidth(), resumeButton.getHeight());

        // Set the user object.
        ButtonAction action = ButtonAction.PAUSEGAME_RESUME;
        resumeButton.setUserObject(action);

        // Get the button's text.
        Label.LabelStyle resumeButtonTextStyle = new Label.LabelStyle(game.textureManager.getFont("MediumFont"), Color.WHITE);
        Label resumeText = new Label(game.strings.get("MenuButton.PAUSEGAME_RESUME"), resumeButtonTextStyle);
        resumeText.setPosition(resumeButton.getX(Align.center), resumeButton.getY(Align.center), Align.center);

        // Add the input listener to support interactability.
        resumeText.addListener(clickListener);
        resumeText.setUserObject(action);

        // Add both to the menu.
        menu.addActor(resumeButton);
        menu.addActor(resumeText);
    }


    public void buildMenu() {
        // The size comes from the UI camera's viewport, so the menu fills the visible UI area in
        // stage units.
        float width = gameScreen.uiStage.getCamera().viewportWidth;
        float height = gameScreen.uiStage.getCamera().viewportHeight;

        // Create a new table to hold the pause menu
        root = new Table();
        root.setTransform(false);
        // Covering the whole viewport lets the background dim everything behind the menu.
        root.setBounds(0, 0, width, height);

        // Set the background of the table.
        TextureRegion background = game.textureManager.getRegion("images_game.pack", "Shadow");
        Sprite backgroundImage = new Sprite(background);
        // 70% opacity lets whatever is drawn behind the menu stay faintly visible.
        backgroundImage.setAlpha(0.7f);
        root.setBackground(new SpriteDrawable(backgroundImage));

        addResumeButton(width, height, root);
        addRestartButton(width, height, root);
        addMainMenuButton(width, height, root);

        // Add the pause menu to the game.
        gameScreen.uiStage.addActor(root);
    }


    public void setVisible(boolean visible) {
        // Hiding root also hides every button and label, and hidden actors in scene2d are neither
        // drawn nor hit.
        root.setVisible(visible);
    }
}
