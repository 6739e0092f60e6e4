/*
 * Describes the device's current connection as a short string for network events. It first reads
 * the active network's capabilities and joins every matching transport name with underscores. If
 * that gives nothing, it falls back to the older NetworkInfo type. It returns "Offline" when there
 * is no usable connection, and "FAILURE" when no manager is available or a call throws.
 */
package analytics.event;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;

public final class NetworkTypeResolver {
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager connectivityManager = SystemServices.getConnectivityManager(context);
            if (connectivityManager != null) {
                ArrayList<String> transportTypes = new ArrayList<String>();
                Network network = connectivityManager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        // A network without internet capability is reported as Offline, even when
                        // transports are present.
                        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            return "Offline";
                        }

                        // Transports are checked in a fixed order, so cellular together with VPN
                        // yields "Mobile_VPN".
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            transportTypes.add("Mobile");
                        }
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            transportTypes.add("WiFi");
                        }
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                            transportTypes.add("Bluetooth");
                        }
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            transportTypes.add("Ethernet");
                        }
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            transportTypes.add("VPN");
                        }
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                            transportTypes.add("WiFiAware");
                        }
                        // LoWPAN is checked only on API level 27 (O_MR1) and above.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                                transportTypes.add("LoWPAN");
                            }
                        }


                        // With no recognized transport, or with no active network or capabilities,
                        // control falls through to the older lookup.
                        if (transportTypes.size() > 0) {
                            return TextUtils.join("_", transportTypes);
                        }
                    }
                }

                NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
                if (activeInfo != null && activeInfo.isConnected()) {
                    // Only these five type codes map to names.
                    if (activeInfo.getType() == 0) {
                        return "Mobile";
                    }
                    if (activeInfo.getType() == 1) {
                        return "WiFi";
                    }
                    if (activeInfo.getType() == 7) {
                        return "Bluetooth";
                    }
                    if (activeInfo.getType() == 9) {
                        return "Ethernet";
                    }
                    if (activeInfo.getType() == 17) {
                        return "VPN";
                    }
                }

                // Reached when there is no connected legacy network or its type isn't one of the
                // five above.
                return "Offline";
            }
        } catch (Exception e) {
        }
        // Reached when SystemServices returns no manager or any call throws, for example a
        // SecurityException.
        return "FAILURE";
    }
}
