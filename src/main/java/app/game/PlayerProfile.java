package app.game;

import app.level.LevelSave;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import java.util.UUID;

/**
 * Keeps player settings in one Preferences store and saved replays in a second. Changes persist
 * only when that store is flushed.
 */
public class PlayerProfile {

    private boolean registered = false;
    public boolean registerPending = false;
    public String deviceId = "";
    public boolean autoSave = true;
    public String connectionStatus = "NotConnectedYet";
    public boolean connected = false;

    GameScreen screen;
    Preferences settings;
    Preferences replays;
    private int graphicsQuality;
    private int difficultyLevel;
    private int musicLevel;
    private int soundLevel;
    
    public int maxObjects;
    public float lightScale;
    /** Most water splashes at once (ShipConfig.BURST_COUNTS). */
    public int maxSplashes;
    public boolean shadowsEnabled;
    public boolean bloomEnabled;
    public String splashFile;
    public String sparkFile;
    public String qualityName;
    public int lightCount;
    public boolean splashEnabled;
    /** Top graphics quality: fireball lights on explosions. */
    public boolean highQuality;
    
    public float musicVolume;
    public boolean musicEnabled;
    public float sfxVolume;
    public boolean soundEnabled;
    
    public int controllerLeftKey;
    public int controllerRightKey;
    public int controllerResetKey;
    public int controllerBackKey;
    /** Set once the player has signed in with this device's id. */
    public boolean loggedIn = false;
    /** The best players the game's server named last (app.tasks.ProfileTask), best first. */
    public String[] topPlayers = new String[0];

    public PlayerProfile(GameScreen screen) {
        this.screen = screen;

        settings = Gdx.app.getPreferences("RocketEnginePreferences");
        replays = Gdx.app.getPreferences("RocketEngineReplays");

        // Defaults are graphics 2, difficulty 0, music 3 and sound 3. The graphics, music and
        // sound levels are used as ShipConfig table indices, so stored values must be valid
        // indices.
        graphicsQuality = settings.getInteger("GraphicsQuality", 2);
        difficultyLevel = settings.getInteger("DifficultyLevel", 0);
        musicLevel = settings.getInteger("MusicLevel", 3);
        soundLevel = settings.getInteger("SoundLevel", 3);

        // The levels must be read before the apply methods index tables with them.
        ensureDeviceId();
        loadRegistration();
        applyMusicLevel();
        applySoundLevel();
        applyGraphicsQuality();
        loadControllerKeys();
    }

    /**
     * The id is generated once, then flushed right away so it survives even if nothing else saves.
     * "NotGeneratedYet" is the absent marker.
     */
    private void ensureDeviceId() {
        deviceId = settings.getString("DeviceGeneratedId", "NotGeneratedYet");

        if (deviceId.equals("NotGeneratedYet")) {
            deviceId = UUID.randomUUID().toString();
            settings.putString("DeviceGeneratedId", deviceId);
            settings.flush();
        }
    }

    private void loadRegistration() {
        registered = settings.getBoolean("IsRegistered", false);
    }

    private void markRegistered(boolean flush) {
        this.registered = true;
        settings.putBoolean("IsRegistered", this.registered);

        if(flush){
            settings.flush();
        }
    }

    /**
     * An out-of-range graphicsQuality throws ArrayIndexOutOfBoundsException from the first table
     * lookup.
     */
    private void applyGraphicsQuality() {
        maxObjects = ShipConfig.PARTICLE_COUNTS[graphicsQuality];
        lightScale = ShipConfig.LIGHT_SCALES[graphicsQuality];
        maxSplashes = ShipConfig.BURST_COUNTS[graphicsQuality];
        shadowsEnabled = ShipConfig.LOOPING_ENABLED[graphicsQuality];
        bloomEnabled = ShipConfig.GLOW_ENABLED[graphicsQuality];
        splashFile = ShipConfig.SPLASH_FILES[graphicsQuality];
        sparkFile = ShipConfig.SPARK_FILES[graphicsQuality];
        qualityName = ShipConfig.QUALITY_NAMES[graphicsQuality];
        lightCount = ShipConfig.TEXTURE_SIZES[graphicsQuality];
        splashEnabled = ShipConfig.SPLASH_ENABLED[graphicsQuality];
        if (screen.qualityTable != null) screen.qualityTable.applyLightQuality(graphicsQuality);
        highQuality = graphicsQuality >= 2;
    }

    /**
     * Level 0 disables music. Any other level takes its volume from VOLUME_LEVELS.
     */
    private void applyMusicLevel() {
        musicVolume = ShipConfig.VOLUME_LEVELS[musicLevel];
        musicEnabled = musicLevel != 0;
    }

    private void applySoundLevel() {
        sfxVolume = ShipConfig.VOLUME_LEVELS[soundLevel];
        soundEnabled = soundLevel != 0;

        // audioDirector is null while GameScreen.create() is still building the profile, so the effect volume
        // update is skipped then.
        if (screen.audioDirector != null ) screen.audioDirector.sfx.updateAllGains();
    }

    public void flush() {
        settings.flush();
    }

    public int getDifficultyLevel() {
        return difficultyLevel;
    }

    public int getGraphicsQuality() {
        return graphicsQuality;
    }

    /**
     * A pending registration is stored and flushed on the first query after registerPending is
     * set.
     */
    public boolean isRegistered() {
        if(registerPending) {
            markRegistered(true);
        }
        return this.registered;
    }

    /**
     * Signs in with this device's id at the game's server, which knows only registered devices
     * (app.ui.UiComponent registers it at start); the online tasks then run under it.
     */
    public void login() {
        loggedIn = connected && screen.context.login(deviceId);
    }

    public boolean isOnline() {
        refreshConnection();
        return connected;
    }

    /**
     * After a sync has merged the server's progress: stores it and reads the connection again.
     */
    public void refresh() {
        flush();
        refreshConnection();
    }

    /**
     * @return the id the player's uploads are made under.
     */
    public String getId() {
        return deviceId;
    }

    public int getMusicLevel() {
        return musicLevel;
    }

    /**
     * Gives "id;status" when connected and just the id otherwise, e.g. "abc;Online" versus "abc".
     */
    public String getDeviceKey() {
        String key = deviceId;

        if(connected) {
            key = key + ";" + connectionStatus;
        }

        return key;
    }

    public int getReplayCount() {
        return settings.getInteger("ReplayId", 0);
    }

    public int getSoundLevel() {
        return soundLevel;
    }

    public void loadControllerKeys() {
        controllerLeftKey = settings.getInteger("ControllerLeftEngineKeyCode", Input.Keys.BUTTON_L2);
        controllerRightKey = settings.getInteger("ControllerRightEngineKeyCode", Input.Keys.BUTTON_R2);
        controllerResetKey = settings.getInteger("ControllerResetShipKeyCode", Input.Keys.BUTTON_A);
        controllerBackKey = settings.getInteger("ControllerAndroidBackButtonKeyCode", Input.Keys.BUTTON_X);
    }

    /**
     * Only "NotConnectedYet", in any letter case, counts as disconnected.
     */
    public void refreshConnection() {
        connectionStatus = screen.context.getConnectionStatus();

        if(connectionStatus.equalsIgnoreCase("NotConnectedYet")) {
            connected = false;
        } else {
            connected = true;
        }
    }

    /**
     * Returns null when no progress was saved. Progress is stored as JSON under "LevelProgress_"
     * plus the level id.
     */
    public LevelSave getLevelProgress(String levelID) {
        LevelSave levelData;
        String levelSave = settings.getString("LevelProgress_" + levelID, "NotFound");

        if(levelSave.equalsIgnoreCase("NotFound")) {
            levelData = null;
        } else {
            levelData = new Json().fromJson(LevelSave.class, levelSave);
        }

        return levelData;
    }

    /**
     * replayID is used unchanged as the key, so callers pass the stored form, e.g. "Replay_3".
     * Returns null when absent.
     */
    public ReplayData getReplay(String replayID) {
        ReplayData replayData;
        String replaySave = replays.getString(replayID, "NotFound");

        if(replaySave.equalsIgnoreCase("NotFound")) {
            replayData = null;
        } else {
            replayData = new Json().fromJson(ReplayData.class, replaySave);
        }

        return replayData;
    }

    /**
     * Flushes and then reloads the keys so the fields always match what was stored.
     */
    public void setKeys(int controllerLeftKey, int controllerRightKey, int controllerResetKey, int controllerBackKey) {
        settings.putInteger("ControllerLeftEngineKeyCode", controllerLeftKey);
        settings.putInteger("ControllerRightEngineKeyCode", controllerRightKey);
        settings.putInteger("ControllerResetShipKeyCode", controllerResetKey);
        settings.putInteger("ControllerAndroidBackButtonKeyCode", controllerBackKey);
        settings.flush();
        loadControllerKeys();
    }

    public void saveLevelProgress(LevelSave levelData, boolean flush) {
        String levelSave = new Json().toJson(levelData);
        settings.putString("LevelProgress_" + levelData.levelId, levelSave);

        if(flush){
            settings.flush();
        }
    }

    /**
     * The counter is incremented before use, so the first replay is "Replay_1". The counter and
     * the entry live in different stores, and flush writes both together.
     */
    public void saveReplay(ReplayData replayData, boolean flush) {
        String replaySave = new Json().toJson(replayData);
        int replayId = getReplayCount() + 1;
        settings.putInteger("ReplayId", replayId);
        replays.putString("Replay_" + replayId, replaySave);

        if(flush){
            settings.flush();
            replays.flush();
        }
    }

    public void setDifficulty(int level, boolean flush) {
        difficultyLevel = level;
        settings.putInteger("DifficultyLevel", level);

        if(flush){
            settings.flush();
        }
    }

    /**
     * New settings take effect immediately. level must be a valid ShipConfig table index.
     */
    public void setGraphics(int level, boolean flush) {
        graphicsQuality = level;
        settings.putInteger("GraphicsQuality", level);
        applyGraphicsQuality();

        if(flush){
            settings.flush();
        }
    }

    public void setMusic(int level, boolean flush) {
        musicLevel = level;
        settings.putInteger("MusicLevel", level);
        applyMusicLevel();

        if(flush){
            settings.flush();
        }
    }

    public void setSound(int level, boolean flush) {
        soundLevel = level;
        settings.putInteger("SoundLevel", level);
        applySoundLevel();

        if(flush){
            settings.flush();
        }
    }
}
