/*
 * Response listener whose callback only reads the event's URL and does nothing else.
 */
package analytics.event;


public final class NoOpEventListener implements ResponseListener {
    @Override
    public final void onResponse(final BaseEvent baseEvent, final EventResponse callback) {
        String url = baseEvent.url;
    }
}
