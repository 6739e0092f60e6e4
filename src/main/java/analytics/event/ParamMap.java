/*
 * Stores typed parameters as strings keyed by ParamKey and parses them back on read.
 */
package analytics.event;

import com.forter.mobile.fortersdk.ParamKey;

import java.util.HashMap;

/**
 * A parameter resolver for input data
 */
public final class ParamMap {
    public HashMap<ParamKey, String> map = new HashMap<>();

    public ParamMap() {
    }

    public ParamMap(ParamMap other) {
        // Copies the entries into a new map, so later puts on either object don't affect the
        // other.
        map = new HashMap<>(other.map);
    }

    public final void putInt(ParamKey key, int value) {
        map.put(key, String.valueOf(value));
    }

    public final void putBoolean(ParamKey key, boolean value) {
        map.put(key, value ? "true" : "false");
    }

    public final int getInt(ParamKey key) {
        // An absent key yields -1; a stored non-numeric string makes Integer.valueOf throw.
        int value = -1;
        String str = map.get(key);
        if (str != null) value = Integer.valueOf(str);
        return value;
    }

    public final boolean getBoolean(ParamKey key) {
        boolean value = false;
        String str = map.get(key);
        // Anything but a case-insensitive "true" or "false", including an absent key, reads as
        // false.
        if (str != null && (str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false")))
            value = Boolean.parseBoolean(str);
        return value;
    }
}
