package app.endgame;

import app.game.ButtonAction;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.graphics.g2d.Batch;

public class PanelWidget extends TextButton
{
    public ButtonAction config;

    public PanelWidget(String name, TextButton.TextButtonStyle widgetStyle, ButtonAction config)
    {
        super(name, widgetStyle);
        this.config = config;

        // Keeps config in the public field as well as handing it to setUserObject.
        setUserObject(config);
    }

    @Override
    public void draw(Batch batch, float delta)
    {
        super.draw(batch, delta);
    }
}
