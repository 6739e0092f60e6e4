package analytics.event;

public final class DisplayEvent extends DataEvent {
    public DisplayEvent(long timestamp) {
        super("app/display", timestamp);
    }
}
