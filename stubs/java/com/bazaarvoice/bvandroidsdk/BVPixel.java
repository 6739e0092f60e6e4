// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Keeps the tracked pixel events in memory; nothing leaves the device. */
public final class BVPixel {
    private static BVPixel instance;
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    public static Builder builder(Context context, String clientId, boolean staging, boolean dryRun, Locale locale) {
        return new Builder();
    }

    public static BVPixel getInstance() {
        if (instance == null) throw new IllegalStateException("BVPixel.builder(...).build() has not run");
        return instance;
    }

    public void track(BVConversionEvent event) {
        events.add(event);
    }

    public void track(BVTransactionEvent event) {
        events.add(event);
    }

    public static final class Builder {
        public BVPixel build() {
            synchronized (BVPixel.class) {
                if (instance == null) instance = new BVPixel();
                return instance;
            }
        }
    }
}
