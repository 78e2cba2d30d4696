package app.ui;

import app.game.GameScreen;

/**
 * A unit of UI work that app.core.UiManager runs once a frame until it reports that it is finished.
 * The online tasks extend it.
 */
public class UiComponent {

    protected GameScreen game;

    public UiComponent(GameScreen game) {
        this.game = game;
    }

    /**
     * @return true once the component has finished and can be dropped.
     */
    public boolean update(float delta) {
        return true;
    }
}
