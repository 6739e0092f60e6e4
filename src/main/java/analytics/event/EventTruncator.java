/*
 * Event listener that reads an event's URL and, for an EventWithPayload, its payload, checking
 * each length against 250 characters.
 */
package analytics.event;

public final class EventTruncator implements EventListener {
    @Override
    public final void onEvent(final BaseEvent baseEvent) {
        final String url = baseEvent.url;
        String.valueOf(baseEvent.id);
        if (url.length() > 250) {
            url.substring(0, 250);
        }
        if (baseEvent instanceof EventWithPayload) {
            final String payload = ((EventWithPayload)baseEvent).payload;
            if (payload.length() > 250) {
                payload.substring(0, 250);
            }
        }
    }
}
