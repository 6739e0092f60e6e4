/*
 * Represents an "app/files" analytics event whose body is a caller-supplied JSON object stamped
 * with a time. toJson returns a copy of that body, and toPayload wraps the copy as {"type":
 * "app/files", "data": ...}, which toJsonObject also returns.
 */
package analytics.event;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppFilesEvent implements JsonEvent {
    public final long timestamp;
    public final JSONObject data;

    public AppFilesEvent(long timestamp) {
        // Starts with an empty body for callers to fill through the public data field.
        this(timestamp, new JSONObject());
    }

    public AppFilesEvent(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final String getType() {
        return "app/files";
    }

    @Override
    public final JSONObject toJson() {
        JSONObject clone = null;
        try {
            // Serialising and reparsing yields a copy detached from data; if that fails the error
            // is logged and null is returned.
            clone = new JSONObject(data.toString());
        } catch (JSONException ex) {
            SdkController.INSTANCE.logMessage(String.format("Failed converting to JSON event %s", "app/files"), ex.toString());
        }
        return clone;
    }

    @Override
    public final JSONObject toPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("type", "app/files");
            payload.put("data", toJson());
        } catch (JSONException ex) {
            AppFilesEvent.class.toString();
        }
        return payload;
    }

    @Override
    public final JSONObject toJsonObject() {
        return toPayload();
    }
}
