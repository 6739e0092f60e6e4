/*
 * Keeps one shared instance that forwards app calls to SdkController.INSTANCE. init hands the
 * controller a config built from the site and device ids. build() returns a single
 * lifecycle-callback object that reports activity events. Each track method stamps the current
 * time on an event and passes it to sendEvent. setAccountId works differently: it checks isStopped
 * itself and queues an AccountIdTask on the controller's executor.
 */
package analytics.event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import com.forter.mobile.fortersdk.models.ForterAccountIDType;
import com.forter.mobile.fortersdk.models.NavigationType;
import com.forter.mobile.fortersdk.models.TrackType;

/**
 * The app's entry to the bundled fraud SDK: init with the site and device ids, register build()'s
 * activity callbacks, then track actions, screens and account ids. Calls go through SdkController,
 * which drops them until init has finished.
 */
public final class FraudSdkProvider {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same callbacks object.
     */
    private static final FraudSdkProvider instance = new FraudSdkProvider();

    /**
     * build() returns this same object on every call, so registering its result more than once
     * adds the same listener more than once.
     */
    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            SdkController.INSTANCE.onActivityEvent(ActivityEventTypes.CREATED, activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            SdkController.INSTANCE.onActivityEvent(ActivityEventTypes.STARTED, activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            SdkController.INSTANCE.onActivityEvent(ActivityEventTypes.RESUMED, activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            SdkController.INSTANCE.onActivityEvent(ActivityEventTypes.PAUSED, activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            SdkController.INSTANCE.onActivityEvent(ActivityEventTypes.STOPPED, activity);
        }

        // Saving instance state is the only lifecycle step not forwarded; each other callback
        // passes the matching ActivityEventTypes value.
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            SdkController.INSTANCE.onActivityEvent(ActivityEventTypes.DESTROYED, activity);
        }
    };

    public static FraudSdkProvider getInstance() {
        return instance;
    }

    public void init(Application application, String siteId, String deviceId) {
        // A new config is built on every init call, with its third argument passed as null.
        SdkController.INSTANCE.init(application, ConfigFactory.createConfig(siteId, deviceId, null));
    }

    public Application.ActivityLifecycleCallbacks build() {
        return callbacks;
    }

    public void track(TrackType trackType) {
        // The timestamp is read on the caller's thread at call time, not when the controller sends
        // the event.
        SdkController.INSTANCE.sendEvent(new TrackEvent(System.currentTimeMillis(), trackType));
    }

    public void trackAction(TrackType trackType, String trackInfo) {
        SdkController.INSTANCE.sendEvent(new TrackEvent(System.currentTimeMillis(), trackType, trackInfo));
    }

    public void trackNavigation(NavigationType navigationType, String screenName) {
        NavigationEvent event = new NavigationEvent(System.currentTimeMillis());
        // put declares JSONException. A null navigationType throws NullPointerException at name(),
        // and this catch swallows it too, so the event is still sent with an empty data object. A
        // null screenName makes put drop that key.
        try {
            event.data.put("navigationType", navigationType.name());
            event.data.put("screenName", screenName);
        } catch (Exception ignored) {
        }
        SdkController.INSTANCE.sendEvent(event);
    }

    public void setAccountId(ForterAccountIDType accountIdType, String accountId) {
        SdkController controller = SdkController.INSTANCE;
        // When the controller is stopped the account id is dropped without any signal to the
        // caller.
        if (!controller.isStopped()) controller.executor.execute(new AccountIdTask(controller, accountIdType, accountId));
    }
}
