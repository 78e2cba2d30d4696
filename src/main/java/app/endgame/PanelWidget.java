package app.endgame;

import app.game.ButtonAction;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.graphics.g2d.Batch;

public class PanelWidget extends TextButton
{
    public ButtonAction action;

    public PanelWidget(String name, TextButton.TextButtonStyle widgetStyle, ButtonAction action)
    {
        super(name, widgetStyle);
        this.action = action;

        // Keeps action in the public field as well as handing it to setUserObject.
        setUserObject(action);
    }

    @Override
    public void draw(Batch batch, float delta)
    {
        super.draw(batch, delta);
    }
}
