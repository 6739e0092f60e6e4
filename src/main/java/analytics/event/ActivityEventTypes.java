package analytics.event;

/**
 * Activity event types as SdkController receives them: 1 created, 2 resumed, 3 started, 4 paused,
 * 5 stopped, 6 destroyed.
 */
public final class ActivityEventTypes {
    public static final int CREATED = 1;
    public static final int RESUMED = 2;
    public static final int STARTED = 3;
    public static final int PAUSED = 4;
    public static final int STOPPED = 5;
    public static final int DESTROYED = 6;

    public static boolean isSame(int eventType, int other) {
        return eventType == other;
    }
}
