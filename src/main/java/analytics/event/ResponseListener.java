/*
 * Callback that receives a sent event together with the EventResponse its request returned.
 */
package analytics.event;

public interface ResponseListener {
    void onResponse(BaseEvent event, EventResponse response);
}
