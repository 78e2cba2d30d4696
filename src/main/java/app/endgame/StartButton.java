/*
 * Builds the start-challenge button, a TextButton with no text whose label is drawn by hand,
 * ending 30 px left of a faint play icon. The icon follows setPosition and sits 85 px right of the
 * button's centre. The label turns yellow while the button is pressed.
 */
package app.endgame;

import app.game.ButtonAction;
import app.game.GameScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

public class StartButton extends TextButton
{
	/**
	 * All instances share one layout, which is refilled on every draw to measure the label.
	 */
	private static GlyphLayout textMeasure = new GlyphLayout();

	
	Sprite playIcon = null;

	String label = null;
	BitmapFont font = null;

	GameScreen app;

	
	public StartButton(TextButton.TextButtonStyle style, float x, float y, GameScreen app)
	{
		super(null, style);
		
		this.app = app;
				
		ButtonAction action = ButtonAction.START_CHALLENGE;
		setUserObject(action);
				
		playIcon = new Sprite(app.textureManager.getRegion("images_menu.pack", "PlayIcon"));			
		playIcon.setSize(55, 63);
		playIcon.setOriginCenter();
		playIcon.setAlpha(0.4f);

		label = app.strings.get("MenuButton." + action.name());
		font = app.textureManager.getFont("BigFont");
	}

	@Override
	public void setPosition(float x, float y)
	{
		// Only this overload moves the icon; other ways of moving the button leave the icon
		// behind.
		super.setPosition(x, y);
		
		playIcon.setCenter(getX(Align.center) + 85, getY(Align.center));
	}

	@Override
	public void draw(Batch batch, float delta)
	{
		super.draw(batch, delta);
		
		playIcon.draw(batch);
		
		textMeasure.setText(font, label);
		float textWidth = textMeasure.width;
		float textHeight = textMeasure.height;
		
		if(isPressed())
			font.setColor(1, 1, 0.4f, 1);
	
		font.draw(batch, label,
				playIcon.getX() - textWidth- 30,
				getY(Align.center) + textHeight / 2);

		// Resetting to white keeps the pressed tint from carrying into later draws that use this
		// font.
		font.setColor(Color.WHITE);
	}
}
