/*
 * Runnable that walks an event iterator for at most limit items per pass. It removes expired
 * events and dispatches live ones through ForterClient while the settings report enabled.
 * Dispatched and expired events are removed through the iterator. Live events seen while disabled
 * stay in place for a later pass.
 */
package analytics.event;

import app.config2.SdkSettings;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class BufferFlushTask implements Runnable {
    public final EventBuffer buffer;
    public final Iterator iterator;
    public final int limit;

    public BufferFlushTask(final EventBuffer buffer, final Iterator iterator, final int limit, final long n) {
        this.buffer = buffer;
        this.iterator = iterator;
        this.limit = limit;
    }

    @Override
    public final void run() {
        // The counter starts at 1 and is checked before it is incremented, so at most limit items
        // are taken; for example, limit 3 visits items while n is 1, 2 and 3.
        int n = 1;
        try {
            while (this.iterator.hasNext() && n <= this.limit) {
                ++n;
                final Event event = (Event) this.iterator.next();
                if (!EventBuffer.isExpired(event)) {
                    final ForterClient instance = ForterClient.instance;
                    final SdkSettings settings;
                    synchronized (instance) {
                        settings = instance.settings;
                    }
                    if (settings.isEnabled()) {
                        instance.dispatchEvent(event);
                        this.iterator.remove();
                    }
                }
                else {
                    this.iterator.remove();
                }
            }
            System.currentTimeMillis();
        }
        catch (Exception ex) {
            // Any failure ends this pass and is logged at WARNING. Items not yet visited stay
            // untouched by this pass.
            Logger.getLogger(BufferFlushTask.class.getName()).log(Level.WARNING, "Event buffer flush pass failed", ex);
        }
    }
}
