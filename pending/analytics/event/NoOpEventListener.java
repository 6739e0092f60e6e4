package analytics.event;

import com.forter.mobile.fortersdk.f_2;

/**
 * ResponseListener that takes no action. baseEvent must be non-null.
 */
public final class NoOpEventListener implements ResponseListener {
    @Override
    public final void onResponse(final BaseEvent baseEvent, final f_2 callback) {
        String url = baseEvent.url;
    }
}
