/*
 * Event of type "app/netstat" holding a timestamp and a JSONObject of fields. toJson returns a
 * copy made by reparsing the data's string form, or logs and returns null if that fails. toPayload
 * wraps that copy under "type" and "data", and toJsonObject returns this wrapped form.
 */
package analytics.event;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetstatEvent implements JsonEvent {
    public final JSONObject data;
    public final long timestamp;

    public NetstatEvent(final long n) {
        this(n, new JSONObject());
    }

    public NetstatEvent(final long timestamp, final JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getType() {
        return "app/netstat";
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jsonObject;
        try {
            // Reparsing produces a separate object, so callers editing the result do not change
            // data.
            jsonObject = new JSONObject(this.data.toString());
        }
        catch (JSONException ex) {
            SdkController.INSTANCE.logMessage(String.format("Failed converting to JSON event %s", "app/netstat"), ex.toString());
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public final JSONObject toPayload() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "app/netstat");
            // If toJson returned null, JSONObject.put with a null value removes the key, so the
            // payload then holds only "type".
            jsonObject.put("data", this.toJson());
        }
        catch (JSONException ex) {
            NetstatEvent.class.toString();
        }
        return jsonObject;
    }

    @Override
    public final JSONObject toJsonObject() {
        return this.toPayload();
    }
}
