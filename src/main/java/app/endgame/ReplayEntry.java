package app.endgame;

import app.game.GameScreen;
import app.game.TimeFormat;
import app.level.LevelDefinition;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

public class ReplayEntry extends Table {
    /**
     * One layout is shared by all entries and is used only to measure text inside the constructor.
     */
    private static GlyphLayout textLayout = new GlyphLayout();

    public ReplayEntry(GameScreen game, String levelName, String replayName, String date, int time, LevelDefinition level){

        this.setTransform(true);
        TextureRegion region = new TextureRegion(game.textureManager.getRegion("images_menu.pack", "White"),2,2,28,28); // Values for the white image
        Sprite backgroundImage = new Sprite(region);
        backgroundImage.setColor(93/255f, 79/255f, 61/255f, 0.39f);
        this.setBackground(new SpriteDrawable(backgroundImage));

        /* Element in left column with fixed width: level id, level and time
        * each below another */
        this.row().top();

        Label.LabelStyle missionLevelTextStyle = new Label.LabelStyle(game.textureManager.getFont("MediumFont"), Color.WHITE);
        // level must be non-null, because its id and title are shown here.
        Label missionLevelText = new Label(level.packName + "\n" + "Lvl " + level.title + "\n" + TimeFormat.formatTime(time), missionLevelTextStyle);
        missionLevelText.setAlignment(Align.center);

        this.add(missionLevelText).expandX().width(140f);


        /* Element in right column: Level name */
        // Check if text is too long and needs to be cut.
        BitmapFont levelNameFont = game.textureManager.getFont("BigFont");
        textLayout.setText(levelNameFont, levelName);
        // Characters are dropped until the text measures at most 750, then the last two remaining
        // characters are replaced by "...". A name that must shrink below two characters makes
        // substring throw.
        if (textLayout.width > 750f) {
            // Loop through text
            while (textLayout.width > 750f) {
                levelName = levelName.substring(0, levelName.length() - 1);
                textLayout.setText(levelNameFont, levelName);
            }
            //Make the last to characters "..."
            levelName = levelName.substring(0, levelName.length() - 2) + "...";
        }

        Label.LabelStyle entryTableTextStyle = new Label.LabelStyle(levelNameFont, Color.WHITE);
        Label entryTableText = new Label(levelName, entryTableTextStyle);
        // The cell width equals the 750 limit used for truncation above.
        this.add(entryTableText).top().padLeft(10f).padRight(10f).expandX().expand().width(750f);
    }
}
