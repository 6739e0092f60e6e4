package analytics.event;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One request for the SDK server: method 1 is GET, 2 is POST with a body.
 */
public class BaseEvent {
    private static final AtomicLong ids = new AtomicLong();
    public final long id = ids.incrementAndGet();
    public final int method;
    public final String url;
    public final ResultCallback callback;

    public BaseEvent(int method, String url, ResultCallback callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }
}
