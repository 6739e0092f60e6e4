/*
 * submitEvent buffers events in eventBuffer, and dispatchEvent turns one event into a request,
 * shows it to sdkState's listeners and hands it to sdkState.dispatcher. updateConfig must supply
 * settings and eventBuffer and sdkState must be set before any event is accepted; onInitialized
 * needs the context from setupContext. Sends happen from the periodic handler task, on an activity
 * pause, or on a forced submit.
 */
package analytics.event;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import app.config2.SdkSettings;
import com.forter.mobile.fortersdk.SdkEventType;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import org.json.JSONArray;

/**
 * The SDK's engine: holds the settings and the event buffer, starts the collectors once InitTask
 * has loaded the configuration, and sends buffered events to the SDK server.
 */
public final class ForterClient implements ResultCallback {
    public static final ForterClient instance = new ForterClient();

    public SdkSettings settings;
    public EventBuffer eventBuffer;
    public SdkState sdkState;
    public WeakReference<Context> contextRef;
    public HandlerThread handlerThread;
    public Handler handler;
    public long initTime;
    public long lastAnalyticsTime;
    /**
     * Set by the periodic task before it queues a SessionFlushTask; while it is true, later ticks
     * queue nothing.
     */
    public boolean flushScheduled;
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    /**
     * The SDK server: the system property "fraud.sdk.url" when set, else the configured base API URL
     * (empty by default, so nothing is sent).
     */
    public static String baseUrl() {
        // A non-blank system property wins; with no settings yet the result is null.
        String url = System.getProperty("fraud.sdk.url");
        if (!SdkUtils.isBlank(url)) return url;
        SdkSettings current = instance.settings;
        return current != null ? current.getBaseApiUrl() : null;
    }

    @Override
    public void onResult(SdkEventType eventType, Object result) {
        SdkLogger.logInfo("ForterClient", "result: " + eventType);
    }

    public synchronized boolean isConfigured() {
        return settings != null;
    }

    /**
     * strict also requires a positive initTime, so with both objects set but initTime 0 only the
     * lax check passes.
     */
    public boolean isInitialized(boolean strict) {
        return eventBuffer != null && sdkState != null && (!strict || initTime > 0);
    }

    public boolean isReady(boolean strict) {
        return isConfigured() && isInitialized(strict);
    }

    /**
     * Null result or settings returns false and keeps the old settings; otherwise the log level
     * follows the new ones.
     */
    public boolean updateConfig(ConfigResult result) {
        if (result == null || result.settings == null) return false;
        synchronized (this) {
            settings = result.settings;
        }
        SdkLogger.setLogLevel(result.settings.getLogLevel());
        return true;
    }

    public void setupContext(Context applicationContext) {
        contextRef = new WeakReference<>(applicationContext);
    }

    /**
     * Starts the collectors the configuration allows and the periodic flush.
     */
    public void onInitialized() {
        onResult(SdkEventType.INIT_SUCCESS, null);
        Context context = contextRef != null ? contextRef.get() : null;
        // Without a live context nothing starts, not even the flush, though INIT_SUCCESS was
        // already reported.
        if (context == null) return;
        TaskDispatcher.submitTask(context);
        try {
            ExecutorHolder.executor.execute(new NetstatTask(context));
            // The location task runs only when fine location is not granted; anything thrown in
            // this block is ignored and setup continues.
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ExecutorHolder.executor.execute(new NoPermissionLocationTask(context));
            }
        } catch (Throwable ignored) {
        }
        // Display tracking starts only when the "app/display" section has an "events" item holding
        // a JSON array.
        JSONArray displayEvents = ConfigUtils.getArray(ConfigStore.getPairs("app/display"), "events");
        if (displayEvents != null) new DisplayTracker(context, displayEvents).register();
        // The flag stops repeated calls from registering twice; if registering throws, it stays
        // false and a later call tries again.
        if (!connectivityReceiver.registered) {
            try {
                context.registerReceiver(connectivityReceiver, ConnectivityReceiver.CONNECTIVITY_FILTER);
                connectivityReceiver.registered = true;
            } catch (Throwable ignored) {
            }
        }
        scheduleFlush();
    }

    private void scheduleFlush() {
        if (handler == null) return;
        // An interval of 0 or less becomes 1 second, and 30 gives 30000 ms; it is read once, so
        // later setting changes keep the old interval.
        int seconds = Math.max(1, settings.getNetworkSubmitIntervalSeconds());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (ForterClient.this) {
                    if (!flushScheduled) {
                        flushScheduled = true;
                        ExecutorHolder.executor.execute(new SessionFlushTask(ForterClient.this));
                    }
                }
                // The runnable reposts itself, so the check repeats every interval.
                handler.postDelayed(this, seconds * 1000L);
            }
        }, seconds * 1000L);
    }

    public boolean isSessionReady() {
        return isReady(false);
    }

    public void flushSession() {
        eventBuffer.sendAllEvents();
    }

    public void flushPending() {
        if (eventBuffer != null) eventBuffer.sendAllEvents();
    }

    public void onActivityEvent(int eventType, Context context) {
        // A resume queues AnalyticsTask unless the controller is stopped, a pause sends buffered
        // events, and other types are ignored.
        if (eventType == ActivityEventTypes.RESUMED) {
            SdkController controller = SdkController.INSTANCE;
            if (!controller.isStopped()) controller.executor.execute(new AnalyticsTask(controller, context));
        } else if (eventType == ActivityEventTypes.PAUSED) {
            flushPending();
        }
    }

    /**
     * Buffers the event; force also schedules a flush unless the settings ask for explicit flushing.
     */
    public void submitEvent(Event event, boolean force) {
        // Events arriving before the client is ready are dropped, not kept.
        if (!isReady(false)) return;
        eventBuffer.addEvent(event);
        // The send runs inline on the caller's thread; otherwise the event waits for the periodic
        // flush.
        if (force && !settings.isExplicitBufferFlushing()) eventBuffer.sendAllEvents();
    }

    /**
     * Sends one event's payload to {base}/events/{siteId}?mid={mobileUid}. Without a server URL the
     * event is dropped.
     */
    public void dispatchEvent(Event event) {
        String base = baseUrl();
        if (SdkUtils.isBlank(base) || sdkState == null) return;
        try {
            // The key goes in the path and the endpoint in the query, both URL-encoded, so key "a
            // b" becomes "a+b".
            String url = base + "/events/" + URLEncoder.encode(settings.getKey(), "UTF-8")
                    + "?mid=" + URLEncoder.encode(String.valueOf(settings.getEndpoint()), "UTF-8");
            EventWithPayload request = new EventWithPayload(url, event.toPayload(), this);
            // A throwing listener stops the request from being queued, since the catch only logs.
            for (EventListener listener : sdkState.listeners) listener.onEvent(request);
            sdkState.dispatcher.submit(request);
        } catch (Exception e) {
            logMessage("dispatchEvent failed", e.getMessage());
        }
    }

    public void logMessage(String message, String details) {
        SdkLogger.logInfo("ForterClient", details == null ? message : message + ": " + details);
    }

    public void logError(String message, String payload) {
        logMessage(message, payload);
        // The error is logged, then buffered as an ErrorEvent without forcing a send; if the
        // client is not ready only the log remains.
        submitEvent(new ErrorEvent(System.currentTimeMillis(), message, payload), false);
    }
}
