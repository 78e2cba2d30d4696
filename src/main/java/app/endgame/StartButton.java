package app.endgame;

import app.game.ButtonAction;
import app.game.GameScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class StartButton extends d0.i_2
{
	private static GlyphLayout textMeasure = new GlyphLayout();

	
	Sprite playIcon = null;

	String label = null;
	BitmapFont font = null;

	GameScreen app;

	
	public StartButton(d0.i_2.a_2 style, float x, float y, GameScreen app)
	{
		super(null, style);
		
		this.app = app;
				
		ButtonAction action = ButtonAction.START_CHALLENGE;
		t0(action);
				
		playIcon = new Sprite(app.textInput.g("images_menu.pack", "PlayIcon"));			
		playIcon.setSize(55, 63);
		playIcon.setOriginCenter();
		playIcon.setAlpha(0.4f);

		// The label key is built from the action name, so renaming the enum constant needs a
		// matching string entry.
		label = app.strings.get("MenuButton." + action.name());
		font = app.textInput.d("BigFont");
	}

	@Override
	public void l0(float x, float y)
	{
		super.l0(x, y);
		
		// The icon is placed again on every move, 85 along x from the button's reference point.
		playIcon.setCenter(M(1) + 85, O(1));
	}

	@Override
	public void s(Batch batch, float delta)
	{
		super.s(batch, delta);
		
		playIcon.draw(batch);
		
		textMeasure.setText(font, label);
		float tw = textMeasure.width;
		float th = textMeasure.height;
		
		if(D1())
			font.setColor(1, 1, 0.4f, 1);
	
		// The label ends 30 before the icon's left edge: icon left minus text width minus 30.
		font.draw(batch, label,
				playIcon.getX() - tw- 30,
				O(1) + th / 2);

		// The colour is reset after drawing so later users of this font instance do not get the
		// highlight.
		font.setColor(Color.WHITE);
	}
}
