/*
 * Fetches Android system services with a type check, returning null instead of throwing.
 */
package analytics.event;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;

public final class SystemServices {
    public static ConnectivityManager getConnectivityManager(Context context) {
        return getSystemService(context, Context.CONNECTIVITY_SERVICE, ConnectivityManager.class);
    }

    public static <T> T getSystemService(Context context, String serviceName, Class<T> clazz) {
        try {
            Object service = context.getSystemService(serviceName);
            // isInstance is false for null, so an absent service, a service of another type, or an
            // exception from getSystemService all give null.
            if (clazz.isInstance(service)) return (T) service;
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static DisplayManager getDisplayManager(Context context) {
        return getSystemService(context, Context.DISPLAY_SERVICE, DisplayManager.class);
    }
}
