/*
 * Contract for SDK events: a JSON body, a type-wrapped payload, a timestamp and a type string.
 */
package analytics.event;

import org.json.JSONObject;

public interface Event {
    JSONObject toJson();

    JSONObject toPayload();

    long getTimestamp();

    String getType();
}
