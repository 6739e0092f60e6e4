/*
 * Reads the device and JVM system properties listed in the stored systemProps configuration and
 * returns them as a JSON object. collect fetches the props array and passes it to readProps.
 * readProps reads each valid entry according to its declared type (str, bool, int, long or prop),
 * with a typed default. It stores each result through JsonFieldUtils.putFilteredValue.
 */
package analytics.event;

import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SystemPropsCollector {
    public static JSONObject collect() {
        JSONObject result = new JSONObject();
        try {
            NameValue[] config = ConfigStore.getPairs("systemProps");
            // Missing configuration yields null. An empty props list yields an empty object, and a
            // failure part way yields the object filled so far.
            if (config == null) return null;

            JSONArray propsList = ConfigUtils.getArray(config, "props");
            if (SdkUtils.isEmpty(propsList)) return result;

            readProps(propsList, result);

            return result;
        } catch (Throwable e) {
        }

        return result;
    }

    public static void readProps(JSONArray propsList, JSONObject result) {
        for (int i = 0; i < propsList.length(); i++) {
            JSONObject prop = propsList.optJSONObject(i);
            // Entries that aren't objects, have no name or use an unlisted type are skipped, and
            // the loop continues.
            if (prop == null) continue;

            String name = prop.optString("name");
            String type = prop.optString("type");

            if (TextUtils.isEmpty(name)) continue;

            if (!"str".equals(type) && !"bool".equals(type) && !"int".equals(type)
                    && !"long".equals(type) && !"prop".equals(type)) continue;

            // Only entries that JsonFieldUtils.matchesDevice accepts are read; the other entries
            // add nothing to the result.
            if (JsonFieldUtils.matchesDevice(prop)) {
                Object defaultValue = JsonFieldUtils.getTypedValue("def", type, prop);
                Object value = null;

                try {
                    switch (type) {
                        case "str":
                            value = SystemPropertyReader.getString(name, JsonFieldUtils.asString(defaultValue));
                            break;

                        case "bool":
                            // A missing or non-Boolean default becomes false.
                            boolean defaultBool = defaultValue instanceof Boolean && (Boolean) defaultValue;
                            value = SystemPropertyReader.getBoolean(name, defaultBool);
                            break;

                        case "int":
                            // A missing or non-Integer default becomes -1; long defaults fall back
                            // to -1 the same way.
                            int defaultInt = defaultValue instanceof Integer ? (Integer) defaultValue : -1;
                            try {
                                // Reads through reflection on android.os.SystemProperties.getInt,
                                // with any failure or non-Integer result falling back to the
                                // default. Passing the Class object as the receiver works because
                                // invoke ignores the receiver for a static method.
                                Class<?> sysProps = Class.forName("android.os.SystemProperties");
                                Method getInt = sysProps.getMethod("getInt", String.class, int.class);
                                Object res = getInt.invoke(sysProps, name, defaultInt);
                                value = res instanceof Integer ? (Integer) res : defaultInt;
                            } catch (Throwable e) {
                                value = defaultInt;
                            }
                            break;

                        case "long":
                            long defaultLong = defaultValue instanceof Long ? (Long) defaultValue : -1;
                            value = SystemPropertyReader.getLong(name, defaultLong);
                            break;

                        case "prop":
                            // This type reads the JVM's System properties, not Android system
                            // properties.
                            value = System.getProperty(name, JsonFieldUtils.asString(defaultValue));
                            break;
                    }
                } catch (Throwable e) {
                }

                // After a failed read, value is still null and is passed on as it is.
                JsonFieldUtils.putFilteredValue(name, value, type, null, prop, result);
            }
        }
    }
}
