package app.level;

import maps.PropertyMap;

public class PropertyReader {

    /**
     * Values are stored as strings. A non-String value fails the cast, and text that is not
     * numeric throws NumberFormatException.
     */
    public static float readFloat(PropertyMap properties, String key) {
        return Float.parseFloat((String)properties.get(key));
    }

    public static int readInt(PropertyMap properties, String key) {
        return Integer.parseInt((String)properties.get(key));
    }

    public static String readString(PropertyMap properties, String key) {
        return (String)properties.get(key);
    }
}
