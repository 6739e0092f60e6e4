/*
 * Closeable whose obtain ignores its arguments and returns one shared instance, and whose close
 * does nothing.
 */
package app.noop;

import java.io.Closeable;

public final class NoopCloseable implements Closeable {

    private static final NoopCloseable instance = new NoopCloseable(false, null);

    private NoopCloseable(boolean pooled, CloseableResource loadStatus) {
    }

    /**
     * Every call gives back the same object, so callers share one instance.
     */
    public static NoopCloseable obtain(boolean pooled, Context2 context) {
        return instance;
    }

    @Override
    public final void close() {
    }
}
