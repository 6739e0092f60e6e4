/*
 * Puts a supplier's value under a key, using the default when the supplier returns null or throws;
 * put failures are swallowed.
 */
package analytics.event;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFieldSetter {

    public static <T> void putWithSupplier(JSONObject json, String key, Supplier<T> supplier, T defaultValue) {
        try {
            T value = supplier.get();
            // Keep the default value if the function returned null
            if (value != null) defaultValue = value;
        } catch (Throwable ignored) {
        }
        try {
            json.put(key, defaultValue);
        } catch (JSONException ignored) {
        }
    }
}
