package app.endgame;

import app.game.GameScreen;
import app.game.MusicTrack;
import app.game.RestartMode;
import app.game.StartMode;
import app.ui.UiComponent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Shows a logo and a "Loading" text, then creates and shows the next screen.
 */
public class LoadingScreen implements Screen, InputProcessor
{
    GameScreen game;
    
    /**
     * The main stage on the loading screen.
     */
    public Stage stage;
    /**
     * The camera of the stage.
     */
    public OrthographicCamera camera;
    
    /**
     * Continuously decreases until it drops below 0, then the next screen is created and shown.
     */
    float remainingTime = 1.5f;
    
    /**
     * The texture of the logo.
     */
    com.badlogic.gdx.graphics.Texture logoTexture = null;
    /**
     * A sprite of the logo shown with the "Loading" text.
     */
    Sprite logoSprite = null;
    com.badlogic.gdx.graphics.g2d.BitmapFont loadingFont = null;
    
    /**
     * Constructs the loading screen.
     * @param aGame A reference to the game screen.
     */
    public LoadingScreen(GameScreen aGame)
    {
        game = aGame;
        
        logoTexture = game.textureManager.getTexture("driantgames.png", false);
        logoSprite = new Sprite(logoTexture);
        
        loadingFont = game.textureManager.getFont("MediumFont");
        
        stage = new Stage(new ExtendViewport(1280, 720));
        camera = (OrthographicCamera) stage.getCamera();
        logoSprite.setCenter(stage.getViewport().getCamera().position.x, stage.getViewport().getCamera().position.y);
        
        game.uiManager.add(new UiComponent(game));
    }

    @Override
    public void render(float deltaTime)
    {        
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        // This branch draws nothing after the clear.
        if (remainingTime < 0f)
        {
            game.audioDirector.music.play(MusicTrack.MAIN_MENU_THEME, StartMode.START_INSTANTLY,
                    RestartMode.CONTINUE_PLAYING, 1.0f, true, false);
            
            // Create the first GameScreen
            game.screenManager.addScreen(2, new MenuScreen(game));
            
            // Move to the first GameScreen
            game.screenManager.setScreen(2);
        }
        else
        {
            game.uiManager.update(deltaTime);
            
            stage.getViewport().getCamera().update();
            
            com.badlogic.gdx.graphics.g2d.Batch batch = stage.getBatch();
            batch.setProjectionMatrix(stage.getViewport().getCamera().combined);
            
            batch.begin();
             loadingFont.draw(batch, "Loading", 10, 34);
            
            // Fade the logo out over the last half second.
            float a = remainingTime < 0.5f ? remainingTime * 2 : 1f;

            // Below 0.001 the logo is not drawn at all. For example, remainingTime 0.25 gives 0.5.
            if (a > 0.001f)
            {
                logoSprite.draw(batch, a);
            }
            
            batch.end();
                        
            // Each frame subtracts at most 0.05, so the screen lasts at least 1.5 / 0.05 = 30
            // frames. The compound assignment narrows the double result back to float.
            remainingTime -= Math.min(Gdx.graphics.getDeltaTime(), 0.05);
        }
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY)
    {
        // This and the other input callbacks below return false and handle no input.
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY)
    {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {
        return false;
    }

    @Override
    public boolean keyDown(int keycode)
    {
        return false;
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void resize(int width, int height)
    {
    }

    @Override
    public boolean keyTyped(char character)
    {
        return false;
    }

    @Override
    public void show()
    {
    }

    @Override
    public boolean keyUp(int keycode)
    {
        return false;
    }

    @Override
    public void hide()
    {
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        return false;
    }
}
