/*
 * Reads Android system properties by calling the hidden android.os.SystemProperties getters
 * through reflection. Each getter returns the caller's default when the class or method can't be
 * found, the call throws, or the result has an unexpected type.
 */
package analytics.event;

import android.annotation.SuppressLint;

import java.lang.reflect.Method;

public final class SystemPropertyReader {

    @SuppressLint("PrivateApi")
    public static String getString(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            // The getters are static, so the receiver argument is ignored; the default is passed
            // through for the platform to return when the key is unset.
            Object value = method.invoke(clazz, key, defaultValue);
            if (value instanceof String) return (String) value;
        } catch (Throwable ignored) {
        }
        return defaultValue;
    }

    @SuppressLint({"PrivateApi"})
    public static Boolean getBoolean(String key, boolean defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("getBoolean", String.class, boolean.class);
            Object value = method.invoke(clazz, key, defaultValue);
            // Returned boxed; the primitive default is autoboxed on every fallback path.
            if (value instanceof Boolean) return (Boolean) value;
        } catch (Throwable ignored) {
        }
        return defaultValue;
    }

    @SuppressLint("PrivateApi")
    public static Long getLong(String key, long defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("getLong", String.class, long.class);
            Object value = method.invoke(clazz, key, defaultValue);
            if (value instanceof Long) return (Long) value;
        } catch (Throwable ignored) {
        }
        return defaultValue;
    }
}
