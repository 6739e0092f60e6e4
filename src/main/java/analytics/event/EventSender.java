/*
 * Callers submit requests, which a fixed pool runs through send: up to maxRetries attempts, after
 * which the last response goes to every response listener.
 */
package analytics.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends requests to the SDK server on its own pool; pending counts requests queued and not yet done.
 */
public final class EventSender {
    public final ExecutorService executor;
    public final AtomicInteger pending = new AtomicInteger();
    public final HttpClient http;
    public final int maxRetries;
    public final List<ResponseListener> responseListeners = new CopyOnWriteArrayList<>();

    public EventSender(int threads, int maxRetries) {
        // At least one thread and one attempt, so zero or negative arguments still work.
        this.executor = Executors.newFixedThreadPool(Math.max(1, threads));
        this.http = new HttpClient(new TimeoutConfig());
        this.maxRetries = Math.max(1, maxRetries);
    }

    public void submit(BaseEvent event) {
        pending.incrementAndGet();
        executor.submit(new EventSubmitTask(this, event));
    }

    public static void send(EventSender sender, BaseEvent event) {
        try {
            // Only an EventWithPayload carries a body; any other request sends none.
            String body = event instanceof EventWithPayload ? ((EventWithPayload) event).payload : null;
            EventResponse response = null;
            // Stops at the first 2xx reply; with maxRetries 3 and replies 500, 500, 200 it makes
            // three requests, and after three failures listeners get the last one.
            for (int attempt = 0; attempt < sender.maxRetries; attempt++) {
                try {
                    response = sender.http.request(event.method == 2 ? "POST" : "GET", event.url, body);
                    if (response.isSuccessful()) break;
                } catch (Exception e) {
                    // An exception becomes code -1 holding its message, so listeners get a failed
                    // response instead of an exception.
                    response = new EventResponse(-1, String.valueOf(e.getMessage()));
                }
            }
            for (ResponseListener listener : sender.responseListeners) {
                listener.onResponse(event, response);
            }
        } finally {
            // The finally keeps pending accurate even when a listener throws.
            sender.pending.decrementAndGet();
        }
    }
}
