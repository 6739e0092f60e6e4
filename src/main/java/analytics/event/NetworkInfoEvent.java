package analytics.event;

public final class NetworkInfoEvent extends DataEvent {
    public NetworkInfoEvent(long timestamp) {
        super("app/network", timestamp);
    }
}
