package app.minigame;

import core.EffectLibrary;

import app.game.GameContext;

import graphics.Batch;

import config.ConfigEntry;

public abstract class MiniGameBase {

    // Stays true until onLoad() has run
    public boolean loaded = true;

    protected GameContext context = null;
    protected app.endgame.GameScene scene = null;
    protected ConfigEntry descriptor = null;
    public String name = null;

    public MiniGameBase(GameContext context, app.endgame.GameScene scene, ConfigEntry descriptor) {
        this.context = context;
        this.scene = scene;
        this.descriptor = descriptor;

        // Every descriptor must carry a String under MiniGameName; the factory and the manager's
        // lookup both rely on it.
        this.name = (String)descriptor.getProperties().get("MiniGameName");
    }

    public void load() {

        // loaded == false means onLoad() already ran, so a second call only logs and changes
        // nothing.
        if(!loaded) {
            EffectLibrary.logger.error("LumenfoldError", "MiniGameBase.Load() -> Minigame " + name + " is already loaded.");
            return;
        }

        // The flag clears only after onLoad() returns, so if onLoad() throws, the game can be
        // loaded again.
        onLoad();
        loaded = false;
    }

    protected abstract void onLoad();

    public abstract void start();
    public abstract void update(float delta);
    public abstract void draw(Batch g, float delta);
}
