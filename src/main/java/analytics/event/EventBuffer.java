/*
 * Holds tracking events in a concurrent queue until the client can send them, and runs flushing
 * and purging on its own background executor. addEvent admits an event only when the client is
 * ready, the event is unexpired and under the size limit, and the queue has room. A cacheable JSON
 * event must also not be a duplicate. sendAllEvents starts a BufferFlushTask over the queue. If
 * queued plus dispatcher-pending events exceed the configured maximum, it only schedules a purge
 * of expired events and reports failure. Settings are always read from the client under the
 * client's monitor.
 */
package analytics.event;

import app.config2.SdkSettings;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

public final class EventBuffer {
    /**
     * Unbounded lock-free queue; its capacity is enforced by addEvent against getBufferMaxEvents,
     * not by the queue.
     */
    public final ConcurrentLinkedQueue<Event> events = new ConcurrentLinkedQueue<>();
    /**
     * Separate executor for this buffer's purge and flush tasks, distinct from ExecutorHolder's
     * shared one.
     */
    public final ExecutorService executor = SdkUtils.createExecutor();

    public static boolean isExpired(Event event) {
        ForterClient client = ForterClient.instance;
        SdkSettings settings;
        synchronized (client) {
            settings = client.settings;
        }

        // An event is expired when it or the settings are null, or when its timestamp plus the
        // maximum age lies before now. For example, with a 60-second maximum, an event stamped at
        // 1,000 ms expires once the clock passes 61,000 ms.
        return event == null || settings == null || event.getTimestamp() + (settings.getEventMaxAgeSeconds() * 1000) < System.currentTimeMillis();
    }

    /**
     * Returns false for expired events, null payloads and any exception. Otherwise it compares the
     * UTF-8 byte length of the payload string, so multi-byte characters count several times.
     */
    public static boolean isWithinSizeLimit(Event event) {
        try {
            if (isExpired(event)) return false;

            ForterClient client = ForterClient.instance;
            SdkSettings settings;
            synchronized (client) {
                settings = client.settings;
            }

            JSONObject payload = event.toPayload();
            String str = payload == null ? null : payload.toString();
            if (str == null) return false;

            long size = str.getBytes(Charset.forName("UTF-8")).length;
            event.getType();
            // The comparison is strict, so a payload exactly at getMaxEventSize bytes is rejected.
            return size < settings.getMaxEventSize();
        } catch (Exception e) {
            e.getMessage();
        }

        return false;
    }

    /**
     * Only schedules the purge and returns at once, so expired events may still be queued when
     * this method returns.
     */
    public void removeExpired() {
        long nowMs = System.currentTimeMillis();
        int maxIterations = this.events.size();
        Iterator<Event> iterator = this.events.iterator();

        // Drops expired events in the background, visiting at most the events queued at call time
        Runnable purgeTask = new Runnable() {
            @Override
            public void run() {
                // The counter starts at 1 and is compared with <=, so at most maxIterations events
                // are visited, and none when the queue was empty.
                int iterated = 1;
                while (iterator.hasNext() && iterated <= maxIterations) {
                    iterated++;
                    Event item = iterator.next();

                    if (isExpired(item)) {
                        // The queue's iterator supports remove, so events are purged in place
                        // while other threads keep adding.
                        iterator.remove();
                    }
                }

                System.currentTimeMillis();
            }
        };

        this.executor.execute(purgeTask);

        System.currentTimeMillis();
    }

    public boolean sendAllEvents() {
        ForterClient client = ForterClient.instance;

        // Returns false without touching the queue when the client isn't ready; an empty queue
        // counts as success.
        if (!client.isReady(false)) {
            return false;
        } else {
            if (this.events.size() == 0) return true;

            try {
                int queuedEvents = this.events.size();
                SdkState state = client.sdkState;
                // Events already held by the dispatcher count against the same limit, and a
                // missing SdkState adds zero. For example, 30 queued plus 25 pending against a
                // maximum of 50 gives 55, so nothing is sent and a purge runs instead.
                int cartCount = state != null ? state.dispatcher.pending.intValue() : 0;
                int totalPending = queuedEvents + cartCount;

                SdkSettings settings;
                synchronized (client) {
                    settings = client.settings;
                }

                if (totalPending > settings.getBufferMaxEvents()) {
                    this.removeExpired();
                    return false;
                }

                // The count and iterator are captured now and given to BufferFlushTask with the
                // enqueue time. Sending happens on the executor, so a true result means the flush
                // was scheduled, not that events were delivered.
                long enqueueTime = System.currentTimeMillis();
                int count = this.events.size();
                Iterator<Event> iterator = this.events.iterator();
                this.executor.execute(new BufferFlushTask(this, iterator, count, enqueueTime));

                System.currentTimeMillis();
            } catch (RejectedExecutionException e) {
                String errorMessage = String.format("EventsBuffer::internalSendAllEvents() Failed to execute submission, got ex: %s", e.getMessage());
                client.logError(errorMessage, null);
                return false;
            } catch (Exception e) {
                e.getMessage();
                client.logError("Failed to create a thread that will process all buffered events.", null);
                return false;
            }
            return true;
        }
    }

    /**
     * Drops the event silently on any rejection or exception, so callers get no signal.
     */
    public void addEvent(Event event) {
        try {
            ForterClient client = ForterClient.instance;
            if (!client.isReady(false) || !isWithinSizeLimit(event)) return;

            SdkSettings settings;
            synchronized (client) {
                settings = client.settings;
            }
            // Uses the same getBufferMaxEvents limit as sendAllEvents, but counts only this queue,
            // not dispatcher-pending events.
            if (this.events.size() >= settings.getBufferMaxEvents()) return;

            if (settings.isCacheEvents() && event instanceof JsonEvent) {
                // Deduplication runs after the readiness, size and capacity checks, so events
                // rejected earlier are never recorded in the deduplication cache.
                if (EventDeduplicator.isDuplicate((JsonEvent) event)) return;
            }

            event.getType();
            this.events.add(event);
        } catch (Exception e) {
        }
    }
}
