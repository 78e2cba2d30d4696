/*
 * Moves a crosshair sprite with analog input and turns its position into a tap on the stage.
 * updateOffset stores a per-axis offset, applyOffset moves the sprite by that offset on each call,
 * and updatePosition sends a touchDown and touchUp pair at the sprite's centre.
 */
package app.endgame;

import app.game.GameScreen;
import app.game.TimeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Crosshair {
    GameScreen game;
    Stage stage;
    public Sprite image;
    Vector2 offset;

    public Crosshair(GameScreen game, Stage stage) {
        this.game = game;
        this.stage = stage;

        // Create crosshair in center of the stage
        TextureRegion region = game.textureManager.getRegion("images_game.pack", "Crosshair");
        image = new Sprite(region);
        image.setPosition(stage.getWidth()/2f, stage.getHeight()/2f);

        offset = new Vector2(0f, 0f);
    }


    public void updateOffset(int index, float value){
        // Updates offset from the input value - neglecting inputValues in deadzone
        if(index % 2 == 0) {
            if(Math.abs(value) > 0.02f) {
                offset.y = -value;
            } else {
                offset.y = 0f;
            }
        } else {
            if (Math.abs(value) > 0.02f) {
                offset.x = value;
            } else {
                offset.x = 0f;
            }
        }
    }

    // Draws sprite
    public void draw(Batch batch){
        image.draw(batch);
    }

    public void updatePosition() {
        // Passes the crosshair's centre to the stage
        int centreX = (int)(image.getX() + image.getWidth()/2f);
        int centreY = (int)(image.getY() + image.getHeight()/2f);
        // project turns the stage-space centre into window coordinates with y pointing up, but
        // touchDown expects y pointing down, so y is subtracted from the window height.
        Vector2 unprojection = stage.getViewport().project(new Vector2(centreX, centreY));
        stage.touchDown((int)unprojection.x, com.badlogic.gdx.Gdx.graphics.getHeight() - (int)unprojection.y, 0, 0);
        stage.touchUp((int)unprojection.x, com.badlogic.gdx.Gdx.graphics.getHeight() - (int)unprojection.y, 0, 0);
    }


    // Applies offset to crosshair - factor 10
    public void applyOffset(float deltaTime) {
        image.translate(this.offset.x * 10f, this.offset.y * 10f);
    }
}
