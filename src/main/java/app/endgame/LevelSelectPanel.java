package app.endgame;

import c0.i_2;
import d0.h_2;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

public class LevelSelectPanel extends h_2
{
    private int gap = 35;

    app.game.GameScreen gameState;
    MenuScreen screen;

    public Array<LevelPackScreen> panels = null;

    public LevelSelectPanel(app.game.GameScreen gameState, MenuScreen screen)
    {
        this.gameState = gameState;
        this.screen = screen;

        e(false);

        s0(i_2.childrenOnly);
        w().a = 0.0001f;

        // The second and fourth arguments are shifted by screen.scrollSpeed, and both panels below
        // subtract the same amount from O(1).
        e0(
                0,
                screen.scrollSpeed,
                screen.uiStage.n0().j,
                screen.uiStage.n0().k - screen.scrollSpeed
        );

        panels = new Array<LevelPackScreen>();

        SpriteDrawable bgDrawable = new SpriteDrawable(new Sprite(gameState.textInput.getRegion("images_menu.pack", "LevelPackPanel")));

        d0.d_2.a_2 scrollPaneStyle = new d0.d_2.a_2();
        scrollPaneStyle.up = bgDrawable;
        // One drawable serves all three style fields, and both panels share the style object.
        scrollPaneStyle.down = bgDrawable;
        scrollPaneStyle.over = bgDrawable;

        LevelPackScreen panel = new LevelPackScreen(gameState, screen, "Classic", scrollPaneStyle);
        panels.add(panel);
        W0(panel);

        panel = new LevelPackScreen(gameState, screen, "Challenges", scrollPaneStyle);
        panels.add(panel);
        W0(panel);

        // buildUi runs for both panels before placement reads their K().
        for (LevelPackScreen packScreen : panels)
            packScreen.buildUi();

        // Index 0 (Classic) goes left and index 1 (Challenges) goes right, each offset from M(1)
        // by half its own K() plus a gap of 35, leaving 70 between them.
        panels.get(0).m0(
                M(1) - panels.get(0).K() / 2.0f - gap,
                O(1) - screen.scrollSpeed,
                1
        );

        panels.get(1).m0(
                M(1) + panels.get(1).K() / 2.0f + gap,
                O(1) - screen.scrollSpeed,
                1
        );
    }

    @Override
    public void s(o.a_2 batch, float delta)
    {
        super.s(batch, delta);
    }
}
