// Stand-in for the game's online server (device registration, sign-in, progress sync and save
// upload, replay upload, top players). It is not the real server and speaks no network: it runs in
// the game's process, keeps in memory what it is sent and answers only from what it holds. The
// desktop app.core.GameContext hands the game's online calls on to it.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameServer {

    /** The connection status a client reads while the server can be reached. */
    public static final String ONLINE = "Online";
    /** The connection status while it cannot (the game's own marker for "no connection"). */
    public static final String OFFLINE = "NotConnectedYet";

    private boolean reachable = true;

    /** Registered devices: device id -> the device key it last sent ("id" or "id;status"). */
    private final Map<String, String> devices = new LinkedHashMap<String, String>();
    /** Devices signed in since the server started. */
    private final List<String> signedIn = new ArrayList<String>();
    /** Progress per device: device id -> (level id -> "levelId;bits;bestFuel"). */
    private final Map<String, Map<String, String>> saves = new HashMap<String, Map<String, String>>();
    /** Uploaded replays, in arrival order. */
    private final List<Replay> replays = new ArrayList<Replay>();

    /** One uploaded replay: the device that sent it and the encoded run as it was sent. */
    public static class Replay {
        public final String deviceId;
        public final String data;

        Replay(String deviceId, String data) {
            this.deviceId = deviceId;
            this.data = data;
        }
    }

    public synchronized void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    public synchronized String getConnectionStatus() {
        return reachable ? ONLINE : OFFLINE;
    }

    /** Registers the device named by the key's first field; false when the server cannot be reached. */
    public synchronized boolean registerDevice(String deviceKey) {
        if (!reachable || deviceKey == null || deviceKey.isEmpty()) return false;
        devices.put(idOf(deviceKey), deviceKey);
        return true;
    }

    public synchronized boolean isRegistered(String deviceId) {
        return devices.containsKey(idOf(deviceId));
    }

    /** Signs a registered device in; false for an unknown device or when unreachable. */
    public synchronized boolean login(String deviceId) {
        if (!reachable || !isRegistered(deviceId)) return false;
        if (!signedIn.contains(idOf(deviceId))) signedIn.add(idOf(deviceId));
        return true;
    }

    public synchronized boolean isSignedIn(String deviceId) {
        return signedIn.contains(idOf(deviceId));
    }

    /**
     * Stores each "$"-joined level save the device sends (merged into the one held, see merge) and
     * answers with every save held for that device, "$"-joined; null when unreachable.
     */
    public synchronized String syncProgress(String deviceId, String saveString) {
        if (!reachable) return null;
        store(deviceId, saveString);
        Map<String, String> held = saves.get(idOf(deviceId));
        return held == null ? "" : String.join("$", held.values());
    }

    /** Stores one or more "$"-joined level saves of the device; false when unreachable. */
    public synchronized boolean uploadSave(String deviceId, String saveString) {
        if (!reachable) return false;
        store(deviceId, saveString);
        return true;
    }

    /** Keeps an uploaded replay; false when unreachable. */
    public synchronized boolean uploadReplay(String deviceId, String replay) {
        if (!reachable || replay == null) return false;
        replays.add(new Replay(idOf(deviceId), replay));
        return true;
    }

    public synchronized List<Replay> getReplays() {
        return new ArrayList<Replay>(replays);
    }

    /** The level saves held for a device, level id -> "levelId;bits;bestFuel". */
    public synchronized Map<String, String> getSaves(String deviceId) {
        Map<String, String> held = saves.get(idOf(deviceId));
        return held == null ? Collections.<String, String>emptyMap() : new LinkedHashMap<String, String>(held);
    }

    /**
     * The ids of the devices with the most stars in the progress held for them (one star per
     * rated objective group of each save), best first, at most count of them; null when unreachable.
     */
    public synchronized String[] getTopPlayers(int count) {
        if (!reachable) return null;
        List<String> ids = new ArrayList<String>(saves.keySet());
        final Map<String, Integer> stars = new HashMap<String, Integer>();
        for (String id : ids) stars.put(id, countStars(saves.get(id)));
        ids.sort((a, b) -> stars.get(a).equals(stars.get(b)) ? a.compareTo(b) : stars.get(b) - stars.get(a));
        return ids.subList(0, Math.min(count, ids.size())).toArray(new String[0]);
    }

    private static int countStars(Map<String, String> held) {
        int total = 0;
        for (String save : held.values()) {
            String[] fields = save.split(";");
            try {
                // One star per objective group with a rating (three bits each); the completed and
                // unlocked flags above the nine rating bits are no stars.
                int bits = Integer.parseInt(fields[1]);
                for (int group = 0; group < 3; group++)
                    if ((bits >> (3 * group) & 7) != 0) total++;
            } catch (RuntimeException e) {
                // a save without star bits counts no star
            }
        }
        return total;
    }

    private void store(String deviceId, String saveString) {
        if (saveString == null || saveString.isEmpty()) return;
        Map<String, String> held = saves.get(idOf(deviceId));
        if (held == null) saves.put(idOf(deviceId), held = new LinkedHashMap<String, String>());
        for (String save : saveString.split("\\$")) {
            String levelId = save.split(";")[0];
            if (!levelId.isEmpty()) held.put(levelId, merge(held.get(levelId), save));
        }
    }

    /**
     * A level's progress only grows: the star and flag bits of both saves are joined and the lower
     * best fuel is kept. A save that is not "levelId;bits;bestFuel" replaces the one held.
     */
    private static String merge(String held, String save) {
        if (held == null) return save;
        String[] a = held.split(";"), b = save.split(";");
        try {
            return b[0] + ";" + (Integer.parseInt(a[1]) | Integer.parseInt(b[1])) + ";"
                    + Math.min(Integer.parseInt(a[2]), Integer.parseInt(b[2]));
        } catch (RuntimeException e) {
            return save;
        }
    }

    private static String idOf(String deviceKey) {
        int end = deviceKey.indexOf(';');
        return end < 0 ? deviceKey : deviceKey.substring(0, end);
    }
}
