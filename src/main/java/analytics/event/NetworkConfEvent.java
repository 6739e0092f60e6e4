/*
 * Event of type "app/network_conf" with a replaceable data object and a fixed timestamp. toJson
 * returns a reparsed copy of data, or logs and returns null on failure. toPayload wraps that copy
 * under "type" and "data", leaving only "type" when the copy is null. toJsonObject gives the bare
 * copy.
 */
package analytics.event;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkConfEvent implements JsonEvent {
    public JSONObject data;
    public final long timestamp;

    public NetworkConfEvent(final long n) {
        this(n, new JSONObject());
    }

    public NetworkConfEvent(final long timestamp, final JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getType() {
        return "app/network_conf";
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(this.data.toString());
        }
        catch (JSONException ex) {
            SdkController.INSTANCE.logMessage(String.format("Failed converting to JSON event %s", "app/network_conf"), ex.toString());
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public final JSONObject toPayload() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "app/network_conf");
            jsonObject.put("data", this.toJson());
        }
        catch (JSONException ex) {
            NetworkConfEvent.class.toString();
        }
        return jsonObject;
    }

    @Override
    public final JSONObject toJsonObject() {
        // Unlike NetstatEvent, this returns the unwrapped data copy rather than the type/data
        // payload.
        return this.toJson();
    }
}
