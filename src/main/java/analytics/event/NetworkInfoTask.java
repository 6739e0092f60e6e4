/*
 * Collects the device's network details into one event and queues it for sending. When the
 * "app/network2" config is enabled, NetworkEvent gathers the data itself; otherwise a
 * NetworkInfoEvent is filled field by field, each field skippable through the "app/network"
 * config. The finished event goes to the SDK executor as a SendEventTask unless the SDK has been
 * stopped.
 */
package analytics.event;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class NetworkInfoTask implements Runnable {
    public final Context context;

    public NetworkInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        JsonEvent event;
        // Use the app/network2 event when its config enables it
        ConfigResponse conf = ConfigStore.get("app/network2");
        if (conf != null && ConfigUtils.isEnabled(conf.value)) {
            NetworkEvent networkEvent = new NetworkEvent(System.currentTimeMillis());
            event = networkEvent;
            networkEvent.addNetworkData(context);
        } else {
            // Build a network event
            NetworkInfoEvent infoEvent = new NetworkInfoEvent(System.currentTimeMillis());
            try {
                JSONObject data = infoEvent.data;
                ConfigResponse disableInfo = ConfigStore.get("app/network");
                List<String> disabled = new ArrayList<>();
                List<String> enabled = new ArrayList<>();
                // Only an "event"-type config lists per-field switches; a field whose value
                // ConfigUtils.isEnabled rejects is skipped below.
                if (disableInfo != null && disableInfo.type.equalsIgnoreCase("event"))
                    for (NameValue item : disableInfo.items)
                        (ConfigUtils.isEnabled(item.value) ? enabled : disabled).add(item.name);
                // With no config every field is collected; a config marked disabled collects none
                // but still sends the empty event.
                if (disableInfo == null || !disableInfo.isDisabled()) {
                    if (!disabled.contains("proxy")) {
                        String[] proxyParameters = NetworkUtils.getProxyInfo(context);
                        if (proxyParameters != null) {
                            String value;
                            // Two elements give "a:b"; a third adds an exclusion part, e.g.
                            // ["p","8080","x"] becomes "p:8080|excl:x".
                            if (proxyParameters.length < 3)
                                value = String.format("%s:%s", proxyParameters[0], proxyParameters[1]);
                            else
                                value = String.format("%s:%s|excl:%s", proxyParameters[0], proxyParameters[1], proxyParameters[2]);
                            data.put("proxy", value);
                        }
                    }
                    if (!disabled.contains("currentNetworkType")) {
                        String connectType;
                        // Current active network type (e.g. WiFi)
                        try {
                            ConnectivityManager connectivityManager = SystemServices.getConnectivityManager(context);
                            NetworkInfo network = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                            // Connected Wi-Fi wins; otherwise a connected mobile network gives
                            // "DATA", anything else "OFFLINE", and a thrown exception "FAILURE".
                            if (network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI)
                                connectType = "WiFi";
                            else {
                                connectivityManager = SystemServices.getConnectivityManager(context);
                                network = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                                if (network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_MOBILE)
                                    connectType = "DATA";
                                else
                                    connectType = "OFFLINE";
                            }
                        } catch (Exception ignored) {
                            connectType = "FAILURE";
                        }
                        data.put("currentNetworkType", connectType);
                    }
                    if (!disabled.contains("currentSSID")) {
                        String currentSsid;
                        try {
                            WifiManager wifiManager = SystemServices.getSystemService(context.getApplicationContext(), Context.WIFI_SERVICE, WifiManager.class);
                            currentSsid = wifiManager.getConnectionInfo().getSSID();
                            // The "<unknown ssid>" placeholder, like an absent Wi-Fi manager,
                            // falls to the telephony branch, so this field may hold a mobile
                            // network type name instead of an SSID.
                            if (currentSsid.equals("<unknown ssid>")) throw new NullPointerException();
                        } catch (Exception ex) {
                            try {
                                TelephonyManager tm = SystemServices.getSystemService(context, Context.TELEPHONY_SERVICE, TelephonyManager.class);
                                // No telephony service, or a failure here, records "FAILURE".
                                currentSsid = tm != null ? IdentifierUtils.networkTypeName(tm.getNetworkType()) : "FAILURE";
                            } catch (Throwable exc) {
                                currentSsid = "FAILURE";
                            }
                        }
                        data.put("currentSSID", currentSsid);
                    }
                    // isMetered and interfaces come straight from NetworkUtils; any exception
                    // there ends collection through the outer catch.
                    if (!disabled.contains("isMetered"))
                        data.put("isMetered", NetworkUtils.isMetered(context));
                    if (!disabled.contains("interfaces"))
                        data.put("interfaces", NetworkUtils.getInterfaces());
                }
            } catch (Throwable ex) {
                // A failure keeps the fields already added; the partial event is still sent below.
                SdkController.INSTANCE.logMessage(String.format("Failed generating event %s", "app/network"), ex.toString());
            }
            event = infoEvent;
        }
        // Send the event unless the SDK is stopped
        SdkController sdk = SdkController.INSTANCE;
        // Sending runs as a separate task on the SDK's own executor rather than on this thread.
        if (!sdk.isStopped())
            sdk.executor.execute(new SendEventTask(sdk, event));
    }
}
