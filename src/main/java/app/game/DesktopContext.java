/*
 * Implements the platform interface by passing every online call straight to a GameServer and
 * returning its answer unchanged. Only getVersion is answered locally.
 */
package app.game;

import app.core.GameContext;
import server.GameServer;

/**
 * The desktop platform object: hands the game's online calls on to the stand-in of the game's
 * server (stubs/server) and gives the build's version.
 */
public class DesktopContext implements GameContext {

    private final GameServer server;

    public DesktopContext(GameServer server) {
        this.server = server;
    }

    @Override
    public String getConnectionStatus() {
        return server.getConnectionStatus();
    }

    /**
     * The version from the jar's manifest; "-1" when run from the classes (no manifest).
     */
    @Override
    public String getVersion() {
        // Implementation-Version is read from the manifest of the jar holding this class's
        // package. The fallback means callers always get a non-null string.
        String version = DesktopContext.class.getPackage().getImplementationVersion();
        return version != null ? version : "-1";
    }

    @Override
    public boolean registerDevice(String deviceKey) {
        // The key is forwarded exactly as given, in either of its two forms.
        return server.registerDevice(deviceKey);
    }

    @Override
    public boolean login(String deviceId) {
        return server.login(deviceId);
    }

    @Override
    public String syncProgress(String deviceId, String saves) {
        return server.syncProgress(deviceId, saves);
    }

    @Override
    public boolean uploadSave(String deviceId, String saves) {
        return server.uploadSave(deviceId, saves);
    }

    @Override
    public boolean uploadReplay(String deviceId, String replay) {
        return server.uploadReplay(deviceId, replay);
    }

    @Override
    public String[] getTopPlayers(int count) {
        return server.getTopPlayers(count);
    }
}
