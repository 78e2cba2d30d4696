/*
 * Reads map properties stored as strings. readString returns null for a missing key, while
 * readFloat and readInt throw on a missing or malformed value.
 */
package app.level;

import com.badlogic.gdx.maps.MapProperties;

public class PropertyReader {

    public static float readFloat(MapProperties properties, String key) {
        return Float.parseFloat((String)properties.get(key));
    }

    public static int readInt(MapProperties properties, String key) {
        return Integer.parseInt((String)properties.get(key));
    }

    public static String readString(MapProperties properties, String key) {
        return (String)properties.get(key);
    }
}
