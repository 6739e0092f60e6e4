/*
 * Network event of type app/network2 whose JSON data is filled from the device according to the
 * stored app/network2 configuration. addNetworkData adds the interfaces, networks, wifi and
 * trafficStats sections only when their configuration entries exist, then adds the current network
 * type. toJson returns a copy of the data and toPayload wraps that copy with the type.
 * toJsonObject strips changeable wifi and traffic fields, giving the form that EventDeduplicator
 * compares.
 */
package analytics.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkEvent implements JsonEvent {
    public final long timestamp;
    public final JSONObject data;

    public NetworkEvent() {
        this(System.currentTimeMillis());
    }

    public NetworkEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    public NetworkEvent(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    public void addNetworkData(Context context) {
        NameValue[] networkConfig = ConfigStore.getPairs("app/network2");
        // Without app/network2 configuration the data stays empty, and not even the network type
        // is added.
        if (networkConfig == null) return;

        try {
            JSONObject allowInterfaces = ConfigUtils.getObject(networkConfig, "interfaces");
            JSONObject allowNetworksInfo = ConfigUtils.getObject(networkConfig, "networks");
            JSONObject allowWifi = ConfigUtils.getObject(networkConfig, "wifi");
            ConfigUtils.findPair(networkConfig, "proxy");
            NameValue allowTrafficStats = ConfigUtils.findPair(networkConfig, "trafficStats");

            if (allowInterfaces != null) {
                this.data.put("interfaces", NetworkInfoCollector.collectInterfaces());
            }
            if (allowNetworksInfo != null) {
                this.data.put("networks", NetworkInfoCollector.collectNetworks(context, allowNetworksInfo));
            }
            if (allowWifi != null) {
                this.data.put("wifi", NetworkInfoCollector.collectWifi(context, allowWifi));
            }
            if (allowTrafficStats != null) {
                JSONObject trafficStats = NetworkInfoCollector.collectTrafficStats();
                this.data.put("trafficStats", trafficStats);
            }
            // Added last, so an exception in any earlier collector skips it; EventDeduplicator
            // builds its key for network events from this value.
            this.data.put("currentNetworkType", NetworkTypeResolver.getNetworkType(context));
        } catch (Throwable e) {
            SdkController controller = SdkController.INSTANCE;
            String message = String.format("Failed generating event %s", "app/network2");
            controller.logMessage(message, e.toString());
        }
    }

    @Override
    public JSONObject toPayload() {
        // The payload has the form {"type":"app/network2","data":{...}}; a JSONException keeps
        // whatever was put before it.
        JSONObject payload = new JSONObject();

        try {
            payload.put("type", "app/network2");
            payload.put("data", this.toJson());
        } catch (JSONException e) {
            NetworkEvent.class.toString();
        }

        return payload;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = null;

        try {
            // Round-trips through a string to make a deep copy, so callers can change the result
            // without changing data; returns null if parsing fails.
            json = new JSONObject(this.data.toString());
        } catch (JSONException e) {
            SdkController controller = SdkController.INSTANCE;
            String message = String.format("Failed converting to JSON event %s", "app/network2");
            controller.logMessage(message, e.toString());
        }

        return json;
    }

    @Override
    public JSONObject toJsonObject() {
        // Works on the copy from toJson, so removing fields never changes the stored data.
        JSONObject json = this.toJson();
        JSONObject wifi = json.optJSONObject("wifi");
        if (wifi != null) {
            // Removing these wifi fields, the DHCP lease duration and trafficStats makes two
            // snapshots that differ only in them serialize identically.
            wifi.remove("freq");
            wifi.remove("linkSpeed");
            wifi.remove("signalLevel");
            wifi.remove("scanResults");
            wifi.remove("confNets");

            JSONObject dhcpInfo = wifi.optJSONObject("dhcp");
            if (dhcpInfo != null) {
                dhcpInfo.remove("leaseDur");
            }
        }

        json.remove("trafficStats");
        return json;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public String getType() {
        // Constant type, the same string used in toPayload and as the configuration key.
        return "app/network2";
    }
}
