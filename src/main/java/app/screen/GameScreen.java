package app.screen;

import app.scene.Entity;

import app.shape.TransformActor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;


public class GameScreen extends TransformActor {

    private boolean musicOn;
    private boolean sfxOn;
    private Entity context;

    public GameScreen(Entity context, boolean musicOn, boolean sfxOn) {
        this.musicOn = musicOn;
        this.sfxOn = sfxOn;
        this.context = context;

        // Copy of the entity's region, flipped as requested
        TextureRegion tex = new TextureRegion(context.getMaterial());
        // The two constructor flags also serve as the flip axes, in the order flip() takes them.
        tex.flip(musicOn, sfxOn);

        setTexture(tex);
    }

}
