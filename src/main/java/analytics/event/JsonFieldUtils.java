/*
 * Helpers that copy one value into a JSON target under the control of a rule object. The rule
 * supplies typed equals/notEquals filters, optional hashing of strings, optional renaming through
 * its key field, and optional nesting under a sub-key. getTypedValue reads a rule field by a short
 * type tag. matchesDevice tests the rule's SDK range and manufacturer against the running device.
 * SysFeaturesBuilder uses both.
 */
package analytics.event;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFieldUtils {
    /**
     * Null values are skipped entirely. The output name is the rule's key if present, else key.
     * With a subKey, the value goes into a nested object under that name and is merged with any
     * object already stored there.
     */
    public static void putFilteredValue(final String key, final Object value, final String type, final String subKey, final JSONObject rule, final JSONObject target) {
        if (value != null) {
            final Object equalsValue = getTypedValue("equals", type, rule);
            final Object notEqualsValue = getTypedValue("notEquals", type, rule);
            // A rule value filters only when it is an instance of value's class: equals keeps only
            // a match, and notEquals drops a match. For example, value true with equals false is
            // dropped, while a string equals rule never affects an Integer value.
            if (value.getClass().isInstance(equalsValue) && !value.equals(equalsValue)
                    || value.getClass().isInstance(notEqualsValue) && value.equals(notEqualsValue)) {
                return;
            }
            if (value instanceof String) {
                final String text = (String) value;
                // Empty strings are never written, whether hashing applies or not.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                final String hashType = rule.optString("hashType");
                if (!TextUtils.isEmpty(hashType)) {
                    // When hashType is set, the SdkUtils.hash output replaces the text, a null
                    // hash becomes an empty string, and the method returns before the plain write
                    // below.
                    String hashed = SdkUtils.hash(text, hashType);
                    final String name = rule.optString("key", key);
                    if (hashed == null) {
                        hashed = "";
                    }
                    try {
                        if (subKey != null) {
                            JSONObject nested = target.optJSONObject(name);
                            if (nested == null) {
                                nested = new JSONObject();
                            }
                            nested.put(subKey, hashed);
                            target.put(name, nested);
                        } else {
                            target.put(name, hashed);
                        }
                    } catch (JSONException ex) {}
                    return;
                }
            }
            final String name = rule.optString("key", key);
            try {
                if (subKey != null) {
                    JSONObject nested = target.optJSONObject(name);
                    if (nested == null) {
                        nested = new JSONObject();
                    }
                    nested.put(subKey, value);
                    target.put(name, nested);
                } else {
                    target.put(name, value);
                }
            } catch (JSONException ex) {}
        }
    }

    public static Object getTypedValue(final String key, final String type, final JSONObject rule) {
        try {
            // Each type tag maps to a JSONObject getter. A missing key, a mismatched type, an
            // unknown tag or a null tag all give null, because any throwable is swallowed. "float"
            // narrows the value to Float, and "bArr" is read as a string.
            switch (type) {
                case "str":
                    return rule.getString(key);
                case "int":
                    return rule.getInt(key);
                case "float":
                    return (float) rule.getDouble(key);
                case "long":
                    return rule.getLong(key);
                case "bool":
                    return rule.getBoolean(key);
                case "lArr":
                    return rule.getJSONArray(key);
                case "bArr":
                    return rule.getString(key);
                default:
                    break;
            }
        } catch (Throwable t) {}
        return null;
    }

    public static String asString(final Object value) {
        return value instanceof String ? (String) value : null;
    }

    // True when the rule's SDK range and manufacturer (if given) match this device.
    public static boolean matchesDevice(final JSONObject rule) {
        // A bound of 0 or less, which is also the optInt default, means no limit. For example,
        // minSdk 26 with maxSdk 0 matches every SDK from 26 up. The manufacturer is compared
        // ignoring case.
        final int minSdk = rule.optInt("minSdk", 0);
        final int maxSdk = rule.optInt("maxSdk", 0);
        final String manufacturer = rule.optString("manufacturer");
        return (minSdk <= 0 || Build.VERSION.SDK_INT >= minSdk) && (maxSdk <= 0 || Build.VERSION.SDK_INT <= maxSdk)
                && (TextUtils.isEmpty(manufacturer) || manufacturer.equalsIgnoreCase(Build.MANUFACTURER));
    }
}
