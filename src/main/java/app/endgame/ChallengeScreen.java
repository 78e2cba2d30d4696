/*
 * Builds, once, the challenge buttons and the start button on the menu's UI stage, each with its
 * own style and the menu's level click listener, and keeps one Challenge per level of the
 * "Challenges" pack. draw is called every frame to reload each challenge's save and mark the
 * button whose index equals selectedIndex; the stage draws the buttons. getSelected reads the list
 * at selectedIndex, so that index must stay within the pack's size.
 */
package app.endgame;

import app.game.GameScreen;
import app.level.LevelDefinition;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * The challenges pack: one button per challenge with its best time, and a start button for the
 * selected one. It sits two screen widths to the right of the level packs, past the credits panel
 * that waits right of the screen; the menu slides the camera there (MenuScreen.openChallenges) and
 * back (MenuScreen.showChallenges).
 */
public class ChallengeScreen {

    static final String PACK_NAME = "Challenges";

    GameScreen game;
    MenuScreen menu;

    /** The index of the selected challenge, set by the menu's SELECT_CHALLENGE click. */
    public int selectedIndex = 0;

    Array<Challenge> challenges = new Array<>();
    Array<ChallengeSelectScreen> buttons = new Array<>();
    StartButton startButton;

    public ChallengeScreen(GameScreen game, MenuScreen menu) {
        this.game = game;
        this.menu = menu;

        float screenWidth = menu.uiStage.getWidth();
        float screenHeight = menu.uiStage.getHeight();
        // the area two screens right of the level packs
        float left = 2.0F * screenWidth;

        Array<LevelDefinition> levels = game.levelManager.getLevelsByPack(PACK_NAME);
        for (int i = 0; i < levels.size; i++) {
            LevelDefinition level = levels.get(i);
            // The button shows the level's title, while the save is looked up by the level's name.
            Challenge challenge = new Challenge(level.title, game.levelManager.getSaveByLevelId(level.name));
            challenges.add(challenge);

            ChallengeSelectScreen button = new ChallengeSelectScreen(newStyle(), 0.0F, 0.0F, game);
            button.setChallenge(challenge, i);
            button.setSize(500.0F, 100.0F);
            // Buttons stack downwards 115 apart, each 100 high with a 15 gap. On a 720-high stage,
            // the first sits at y 570 and the second at 455.
            button.setPosition(left + 100.0F, screenHeight - 150.0F - i * 115.0F);
            button.addListener(menu.levelClickListener);
            menu.uiStage.addActor(button);
            buttons.add(button);
        }

        startButton = new StartButton(newStyle(), 0.0F, 0.0F, game);
        startButton.setSize(400.0F, 100.0F);
        // The 400-wide button ends 100 pixels short of the area's right edge, because it starts at
        // left + width - 500.
        startButton.setPosition(left + screenWidth - 500.0F, 100.0F);
        startButton.addListener(menu.levelClickListener);
        menu.uiStage.addActor(startButton);
    }

    /**
     * A fresh style per button, so one button's font colour can change on its own.
     */
    private TextButton.TextButtonStyle newStyle() {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.font = game.textureManager.getFont("BigFont");
        style.fontColor = new Color(Color.WHITE);
        return style;
    }

    /**
     * @return the selected challenge
     */
    public Challenge getSelected() {
        return challenges.get(selectedIndex);
    }

    /**
     * Refreshes the best times and marks the selected challenge's button; the buttons themselves are
     * drawn by the stage.
     */
    public void draw(Batch batch, float delta) {
        // the best times follow the saves, which a finished challenge or a sync changes
        for (Challenge challenge : challenges)
            challenge.update(game.levelManager.getSaveByLevelId(challenge.entry.levelId));
        for (ChallengeSelectScreen button : buttons)
            button.selected = button.challengeIndex == selectedIndex;
        // Hidden when the pack has no levels, since there is nothing to start.
        startButton.setVisible(challenges.size > 0);
    }
}
