package app.endgame;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Align;

public class LevelSelectPanel extends Table
{
    private int gap = 35;

    app.game.GameScreen gameState;
    MenuScreen screen;

    public Array<LevelPackScreen> panels = null;

    public LevelSelectPanel(app.game.GameScreen gameState, MenuScreen screen)
    {
        this.gameState = gameState;
        this.screen = screen;

        setTransform(false);

        setTouchable(Touchable.childrenOnly);
        getColor().a = 0.0001f;

        // The second and fourth arguments are shifted by screen.buttonBarHeight, and both panels
        // below subtract the same amount from getY(Align.center).
        setBounds(
                0,
                screen.buttonBarHeight,
                screen.uiStage.getCamera().viewportWidth,
                screen.uiStage.getCamera().viewportHeight - screen.buttonBarHeight
        );

        panels = new Array<LevelPackScreen>();

        SpriteDrawable bgDrawable = new SpriteDrawable(new Sprite(gameState.textureManager.getRegion("images_menu.pack", "LevelPackPanel")));

        ImageButton.ImageButtonStyle panelStyle = new ImageButton.ImageButtonStyle();
        panelStyle.up = bgDrawable;
        // One drawable serves all three style fields, and both panels share the style object.
        panelStyle.down = bgDrawable;
        panelStyle.over = bgDrawable;

        LevelPackScreen panel = new LevelPackScreen(gameState, screen, "Classic", panelStyle);
        panels.add(panel);
        addActor(panel);

        panel = new LevelPackScreen(gameState, screen, "Challenges", panelStyle);
        panels.add(panel);
        addActor(panel);

        // buildUi runs for both panels before placement reads their getWidth().
        for (LevelPackScreen packScreen : panels)
            packScreen.buildUi();

        // Index 0 (Classic) goes left and index 1 (Challenges) goes right, each offset from
        // getX(Align.center) by half its own getWidth() plus a gap of 35, leaving 70 between them.
        panels.get(0).setPosition(
                getX(Align.center) - panels.get(0).getWidth() / 2.0f - gap,
                getY(Align.center) - screen.buttonBarHeight,
                Align.center
        );

        panels.get(1).setPosition(
                getX(Align.center) + panels.get(1).getWidth() / 2.0f + gap,
                getY(Align.center) - screen.buttonBarHeight,
                Align.center
        );
    }

    @Override
    public void draw(Batch batch, float delta)
    {
        super.draw(batch, delta);
    }
}
