/*
 * Answers questions about the current network: the proxy settings from JVM system properties,
 * whether the active network is metered or connected, and the names of interfaces that are up.
 * When the data is missing, each method returns a default: null, false or an empty array.
 */
package analytics.event;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import java.net.NetworkInterface;
import java.util.Collections;
import org.json.JSONArray;

public final class NetworkUtils {
    /** Host, port and (when set) the excluded hosts of the system HTTP proxy; null without one. */
    public static String[] getProxyInfo(Context context) {
        String host = System.getProperty("http.proxyHost");
        // A blank host means there is no proxy, and port and excluded hosts are then not read.
        if (SdkUtils.isBlank(host)) return null;
        // A missing port becomes "", so the array has 2 entries without excluded hosts and 3 with
        // them. For example, host h and port 8080 with no exclusions gives {h, 8080}.
        String port = System.getProperty("http.proxyPort", "");
        String excluded = System.getProperty("http.nonProxyHosts");
        return SdkUtils.isBlank(excluded) ? new String[]{host, port} : new String[]{host, port, excluded};
    }

    public static boolean isMetered(Context context) {
        ConnectivityManager manager = SystemServices.getConnectivityManager(context);
        // No ConnectivityManager counts as not metered.
        return manager != null && manager.isActiveNetworkMetered();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = SystemServices.getConnectivityManager(context);
        // No manager or no active network counts as not connected.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Names of the network interfaces that are up. */
    public static JSONArray getInterfaces() {
        JSONArray names = new JSONArray();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Down interfaces are left out, and a failure partway through keeps the names
                // already added.
                if (nif.isUp()) names.put(nif.getName());
            }
        } catch (Throwable ignored) {
        }
        return names;
    }
}
