/*
 * Pairs an EventSender with the BaseEvent it handles; both fields are fixed at construction.
 */
package analytics.event;


public final class EventHolder {
    public final EventSender dispatcher;
    public final BaseEvent event;

    public EventHolder(final EventSender dispatcher, final BaseEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }
}
