/*
 * Event that also exposes toJsonObject; each implementation decides whether that returns the
 * wrapped payload or the bare body.
 */
package analytics.event;

import org.json.JSONObject;

public interface JsonEvent extends Event {
    JSONObject toJsonObject();
}
