/*
 * An event of type app/location whose data holds at most one field, set by populate: whether
 * location services are on, if the ConfigFilter includes it. toJson returns a copy made by
 * reparsing data's text, so changes to the copy don't reach the event. toPayload puts that copy
 * under "data" next to the type string.
 */
package analytics.event;

import android.content.Context;
import android.location.LocationManager;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocationEvent implements JsonEvent {
    public final long timestamp;
    public final JSONObject data = new JSONObject();

    public LocationEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    /** Adds whether location services are on, unless the filter leaves the field out. */
    public void populate(Context context, ConfigFilter filter) throws JSONException {
        if (filter.isIncluded("locationEnabled")) {
            LocationManager manager = SystemServices.getSystemService(context, Context.LOCATION_SERVICE, LocationManager.class);
            // A null LocationManager leaves the field out rather than writing false.
            if (manager != null) data.put("locationEnabled", manager.isLocationEnabled());
        }
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getType() {
        return "app/location";
    }

    @Override
    public JSONObject toJson() {
        try {
            return new JSONObject(data.toString());
        } catch (JSONException e) {
            // On a parse failure toJson returns null, and toPayload's put of null then drops the
            // "data" key, leaving only "type".
            return null;
        }
    }

    @Override
    public JSONObject toPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("type", "app/location");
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
