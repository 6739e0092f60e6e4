/*
 * Kind-2 base event whose JSON payload is frozen as a string at construction time.
 */
package analytics.event;

import org.json.JSONObject;

public final class EventWithPayload extends BaseEvent {
    public final String payload;

    public EventWithPayload(String type, JSONObject payload, ResultCallback resultCallback) {
        super(2, type, resultCallback);
        this.payload = payload.toString();
    }
}
