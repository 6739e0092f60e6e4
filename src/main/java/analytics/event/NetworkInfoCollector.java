/*
 * Takes four independent snapshots of network state as JSON: interfaces with their addresses, the
 * transport flags of each network the ConnectivityManager reports, the current Wi-Fi connection
 * details, and byte counters. Each method catches every throwable and returns whatever it had
 * built before the failure. A partial or empty result therefore means a step failed or the data
 * was not there. No state is kept between calls.
 */
package analytics.event;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import org.json.JSONArray;
import org.json.JSONObject;

public final class NetworkInfoCollector {
    public static JSONArray collectInterfaces() {
        JSONArray result = new JSONArray();
        try {
            // A failure on any interface stops the loop; interfaces already added stay in the
            // result.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                JSONObject item = new JSONObject();
                item.put("name", nif.getName());
                item.put("up", nif.isUp());
                item.put("virtual", nif.isVirtual());
                JSONArray addresses = new JSONArray();
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Addresses are in text form; IPv6 ones can include a %scope suffix.
                    addresses.put(address.getHostAddress());
                }
                item.put("addresses", addresses);
                result.put(item);
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static JSONArray collectNetworks(Context context, JSONObject config) {
        JSONArray result = new JSONArray();
        ConnectivityManager manager = SystemServices.getConnectivityManager(context);
        // Without a ConnectivityManager the result is an empty array, not null.
        if (manager == null) return result;
        try {
            for (Network network : manager.getAllNetworks()) {
                NetworkCapabilities caps = manager.getNetworkCapabilities(network);
                // A network whose capabilities come back null is skipped rather than written with
                // all flags false.
                if (caps == null) continue;
                JSONObject item = new JSONObject();
                // Each flag is read on its own, so one item can report more than one of wifi,
                // cellular and vpn as true.
                item.put("wifi", caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
                item.put("cellular", caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
                item.put("vpn", caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
                item.put("internet", caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
                result.put(item);
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static JSONObject collectWifi(Context context, JSONObject config) {
        JSONObject result = new JSONObject();
        try {
            // With no WifiManager or no connection info the result is an empty object.
            WifiManager manager = SystemServices.getSystemService(context.getApplicationContext(), Context.WIFI_SERVICE, WifiManager.class);
            WifiInfo info = manager != null ? manager.getConnectionInfo() : null;
            if (info != null) {
                // The SSID is stored exactly as WifiInfo returns it, including any surrounding
                // quotes or placeholder text.
                result.put("ssid", info.getSSID());
                result.put("bssid", info.getBSSID());
                result.put("linkSpeed", info.getLinkSpeed());
                // WifiInfo reports link speed in Mbps and frequency in MHz.
                result.put("freq", info.getFrequency());
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static JSONObject collectTrafficStats() {
        JSONObject result = new JSONObject();
        try {
            // TrafficStats counts since boot and returns UNSUPPORTED (-1) where a counter is
            // unavailable; that value is stored unchanged.
            result.put("rxBytes", TrafficStats.getTotalRxBytes());
            result.put("txBytes", TrafficStats.getTotalTxBytes());
            result.put("mobileRxBytes", TrafficStats.getMobileRxBytes());
            result.put("mobileTxBytes", TrafficStats.getMobileTxBytes());
        } catch (Throwable ignored) {
        }
        return result;
    }
}
