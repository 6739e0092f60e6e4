package analytics.event;

import com.forter.mobile.fortersdk.e_2;

/**
 * Wraps e_2.d(dispatcher, event) as a Runnable so it can be submitted. AnalyticsTask queues one
 * per request.
 */
public final class EventSubmitTask implements Runnable {
    public final e_2 dispatcher;
    public final BaseEvent event;

    public EventSubmitTask(final e_2 dispatcher, final BaseEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public final void run() {
        e_2.d(this.dispatcher, this.event);
    }
}
