/*
 * Reads the remote configuration's text values: an on/off check, a lookup by item name, and
 * parsers that turn an item's text into a JSON object or array.
 */
package analytics.event;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigUtils {
    public static boolean isEnabled(String value) {
        // Only "true" in any case or exactly "1" count as on; "yes", "0" and null are off.
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
    }

    public static NameValue findPair(NameValue[] pairs, String name) {
        if (pairs == null) return null;
        for (NameValue pair : pairs) {
            // The first pair with the name wins, and null entries are skipped.
            if (pair != null && name.equals(pair.name)) return pair;
        }
        return null;
    }

    public static JSONObject getObject(NameValue[] pairs, String name) {
        NameValue pair = findPair(pairs, name);
        if (pair == null || pair.value == null) return null;
        try {
            return new JSONObject(pair.value);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray getArray(NameValue[] pairs, String name) {
        NameValue pair = findPair(pairs, name);
        if (pair == null || pair.value == null) return null;
        try {
            return new JSONArray(pair.value);
        } catch (Exception e) {
            return null;
        }
    }
}
