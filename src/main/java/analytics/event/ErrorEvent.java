/*
 * Builds an "error" event carrying a message and a raw data string, with per-field switches read
 * from the "error" config.
 */
package analytics.event;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorEvent implements Event {

    public final long timestamp;
    public final String message;
    public final String payload;

    public ErrorEvent(long timestamp, String message, String payload) {
        this.timestamp = timestamp;
        this.message = message;
        this.payload = payload;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final String getType() {
        return "error";
    }

    @Override
    public final JSONObject toJson() {
        // Fields are added unless the config disables the whole event or, for an "event"-type
        // config, lists the field as disabled; with no config both msg and data are written. Any
        // exception returns whatever was added so far.
        JSONObject event = new JSONObject();
        try {
            ConfigResponse config = ConfigStore.get("error");
            List<String> disabled = new ArrayList<>();
            List<String> enabled = new ArrayList<>();
            if (config != null && config.getType().equalsIgnoreCase("event")) {
                // Each item goes to the disabled list when ConfigUtils.isEnabled rejects its
                // value.
                for (NameValue item : config.getItems())
                    (ConfigUtils.isEnabled(item.getValue()) ? enabled : disabled).add(item.getName());
            }
            if (config == null || !config.isDisabled()) {
                if (!disabled.contains("msg"))
                    event.put("msg", message);
                if (!disabled.contains("data"))
                    event.put("data", payload);
            }
        } catch (Throwable ignored) {
        }
        return event;
    }

    @Override
    public final JSONObject toPayload() {
        JSONObject payload = new JSONObject();
        try {
            // Wraps toJson's fields as {"type": "error", "data": {...}}.
            payload.put("type", "error");
            payload.put("data", toJson());
        } catch (JSONException ex) {
            ErrorEvent.class.toString();
        }
        return payload;
    }
}
