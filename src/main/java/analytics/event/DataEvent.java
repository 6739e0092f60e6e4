package analytics.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event of one type whose fields the collectors put into data; toPayload puts the type under
 * "type" and a copy of data under "data".
 */
public abstract class DataEvent implements JsonEvent {
    public final long timestamp;
    public final JSONObject data = new JSONObject();
    private final String type;

    protected DataEvent(String type, long timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public JSONObject toJson() {
        try {
            return new JSONObject(data.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public JSONObject toPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("type", type);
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
