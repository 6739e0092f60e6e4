package analytics.event;

import android.content.Intent;
import com.forter.mobile.fortersdk.models.TrackType;

/**
 * Tracks the link an activity was started with, when there is one.
 */
public final class ActivityIntentTask implements Runnable {
    public final Intent intent;

    public ActivityIntentTask(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void run() {
        if (intent == null || intent.getDataString() == null) return;
        SdkController.INSTANCE.sendEvent(new TrackEvent(System.currentTimeMillis(), TrackType.OTHER, intent.getDataString()));
    }
}
