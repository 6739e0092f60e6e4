/*
 * Event of type "app/track" carrying a timestamp, a TrackType and optional track info text. toJson
 * first reads the "app/track" config; items whose values ConfigUtils.isEnabled rejects name the
 * fields to leave out. A disabled config yields an empty object. Otherwise toJson writes
 * trackInfo, trackType and, for ACCOUNT_ID_ADDED, unique_ids from AccountIdStore. toPayload wraps
 * that body under "type" and "data".
 */
package analytics.event;

import com.forter.mobile.fortersdk.models.TrackType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrackEvent implements Event {
    public final JSONObject data;
    public final String trackInfo;
    public final TrackType trackType;
    public final long timestamp;

    /**
     * Calling the no-argument constructor always throws a NullPointerException.
     */
    public TrackEvent() {
        throw null;
    }

    public TrackEvent(final long timestamp, final TrackType trackType) {
        this.trackInfo = null;
        this.data = null;
        this.timestamp = timestamp;
        this.trackType = trackType;
    }

    public TrackEvent(final long timestamp, final TrackType trackType, final String trackInfo) {
        this.timestamp = timestamp;
        this.trackType = trackType;
        this.trackInfo = trackInfo;
        this.data = null;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getType() {
        return "app/track";
    }

    @Override
    public final JSONObject toPayload() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "app/track");
            jsonObject.put("data", this.toJson());
        }
        catch (JSONException ex) {
            TrackEvent.class.toString();
        }
        return jsonObject;
    }

    @Override
    public final JSONObject toJson() {
        final JSONObject jsonObject = new JSONObject();
        try {
            final ConfigResponse config = ConfigStore.get("app/track");
            final ArrayList<String> list = new ArrayList<String>();
            final ArrayList<String> list2 = new ArrayList<String>();
            // Exclusions are collected only when the config type equals "event" ignoring case.
            // With any other type nothing is excluded, but the disabled check below still applies.
            if (config != null && config.getType().equalsIgnoreCase("event")) {
                for (final NameValue nameValue : config.getItems()) {
                    if (ConfigUtils.isEnabled(nameValue.getValue())) {
                        list2.add(nameValue.getName());
                    }
                    else {
                        list.add(nameValue.getName());
                    }
                }
            }
            if (config != null && config.isDisabled()) {
                return jsonObject;
            }
            // With data null, as both working constructors leave it, trackInfo is written only
            // when the info text is non-null.
            if (!list.contains("trackInfo")) {
                final Object data = this.data;
                if (data != null && this.trackInfo == null) {
                    jsonObject.put("trackInfo", data);
                }
                else if (data == null) {
                    final String trackInfo = this.trackInfo;
                    if (trackInfo != null) {
                        jsonObject.put("trackInfo", trackInfo);
                    }
                }
            }
            if (!list.contains("trackType")) {
                // put stores the TrackType enum object itself, and its string form appears only
                // when the JSON is serialized.
                jsonObject.put("trackType", this.trackType);
            }
            if (!list.contains("unique_ids") && this.trackType == TrackType.ACCOUNT_ID_ADDED) {
                jsonObject.put("unique_ids", AccountIdStore.getIds());
            }
            return jsonObject;
        }
        catch (Throwable t) {
            return jsonObject;
        }
    }
}
