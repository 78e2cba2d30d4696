package app.endgame;

import app.game.ButtonAction;
import d0.i_2;

public class PanelWidget extends i_2
{
    public ButtonAction config;

    public PanelWidget(String name, i_2.a_2 widgetStyle, ButtonAction config)
    {
        super(name, widgetStyle);
        this.config = config;

        // Keeps config in the public field as well as handing it to t0.
        t0(config);
    }

    @Override
    public void s(o.a_2 batch, float delta)
    {
        super.s(batch, delta);
    }
}
