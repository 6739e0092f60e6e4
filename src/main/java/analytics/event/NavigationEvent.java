package analytics.event;

public final class NavigationEvent extends DataEvent {
    public NavigationEvent(long timestamp) {
        super("app/navigation", timestamp);
    }
}
