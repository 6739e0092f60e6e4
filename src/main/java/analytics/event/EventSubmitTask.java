package analytics.event;


/**
 * Wraps EventSender.send(dispatcher, event) as a Runnable so it can be submitted. AnalyticsTask queues one
 * per request.
 */
public final class EventSubmitTask implements Runnable {
    public final EventSender dispatcher;
    public final BaseEvent event;

    public EventSubmitTask(final EventSender dispatcher, final BaseEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public final void run() {
        EventSender.send(this.dispatcher, this.event);
    }
}
