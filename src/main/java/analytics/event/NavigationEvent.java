/*
 * An event of type app/navigation whose data callers such as trackNavigation fill directly. toJson
 * returns a reparsed copy of data, and toPayload places that copy under "data" beside the type
 * string.
 */
package analytics.event;

import org.json.JSONException;
import org.json.JSONObject;

public final class NavigationEvent implements JsonEvent {
    public final long timestamp;
    public final JSONObject data = new JSONObject();

    public NavigationEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getType() {
        return "app/navigation";
    }

    @Override
    public JSONObject toJson() {
        try {
            return new JSONObject(data.toString());
        } catch (JSONException e) {
            // A null copy makes toPayload's put remove "data", so the payload keeps only its type.
            return null;
        }
    }

    @Override
    public JSONObject toPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("type", "app/navigation");
            payload.put("data", toJson());
        } catch (JSONException ignored) {
        }
        return payload;
    }

    @Override
    public JSONObject toJsonObject() {
        return toJson();
    }
}
