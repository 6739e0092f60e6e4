package analytics.event;

/**
 * Whether the app is in the foreground, as the activity callbacks last reported it.
 */
public final class Config {
    public static Config instance = new Config();
    private volatile boolean foreground;

    public static synchronized void ensureInstance() {
        if (instance == null) instance = new Config();
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isBackground() {
        return !foreground;
    }
}
