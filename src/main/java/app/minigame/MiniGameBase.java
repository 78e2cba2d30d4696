/*
 * Base for a mini game described by a map object. The constructor keeps both screens and the
 * descriptor, and reads the descriptor's "MiniGameName" property as the game's name. load() runs
 * the subclass's onLoad() the first time only. Starting, per-frame updating and drawing are left
 * to subclasses.
 */
package app.minigame;

import com.badlogic.gdx.Gdx;

import app.game.GameScreen;

import com.badlogic.gdx.graphics.g2d.Batch;

import com.badlogic.gdx.maps.MapObject;

public abstract class MiniGameBase {

    // Stays true until onLoad() has run
    public boolean needsLoad = true;

    protected GameScreen context = null;
    protected app.endgame.GameScreen scene = null;
    protected MapObject descriptor = null;
    public String name = null;

    public MiniGameBase(GameScreen context, app.endgame.GameScreen scene, MapObject descriptor) {
        this.context = context;
        this.scene = scene;
        this.descriptor = descriptor;

        this.name = (String)descriptor.getProperties().get("MiniGameName");
    }

    /**
     * needsLoad is cleared only after onLoad() returns, so if onLoad() throws, the game stays
     * unloaded and a later call tries again.
     */
    public void load() {

        // needsLoad == false means onLoad() already ran, so a second call only logs and changes
        // nothing.
        if(!needsLoad) {
            Gdx.app.error("LumenfoldError", "MiniGameBase.Load() -> Minigame " + name + " is already loaded.");
            return;
        }

        onLoad();
        needsLoad = false;
    }

    protected abstract void onLoad();

    public abstract void start();
    public abstract void update(float delta);
    public abstract void draw(Batch batch, float delta);
}
