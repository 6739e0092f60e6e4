package analytics.event;

import com.forter.mobile.fortersdk.e_2;

/**
 * Pairs one event with its dispatcher. Both fields are fixed at construction.
 */
public final class EventHolder {
    public final e_2 dispatcher;
    public final BaseEvent event;

    public EventHolder(final e_2 dispatcher, final BaseEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }
}
