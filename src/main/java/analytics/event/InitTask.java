/*
 * Runnable that finishes SDK start-up on the controller's executor. It obtains a ConfigResult,
 * applies new settings to it, and passes it to ForterClient.updateConfig. On success it either
 * sends buffered events, when the client already reports initialized, or creates the client's
 * helpers and calls onInitialized. The helpers are the context reference, SdkState, EventBuffer,
 * and a HandlerThread named ForterClient with its Handler. The controller ends in state 2 on
 * success, in state 5 when the result status is not 1, and in state 4 when the context is missing
 * or updateConfig fails.
 */
package analytics.event;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.forter.mobile.fortersdk.SdkEventType;

import app.config2.SdkSettings;

import java.lang.ref.WeakReference;

public final class InitTask implements Runnable {
    public final Context context;
    public final SdkSettings settings;
    public final SdkController sdkController;

    public InitTask(final SdkController sdkController, final SdkSettings settings, final Context context) {
        this.sdkController = sdkController;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public final void run() {
        ConfigResult result;
        // Only verbose settings go through ConfigFetcher.a, with blank key or endpoint replaced by fixed
        // defaults. Otherwise a status-1 result wrapping the given settings is built locally.
        if (this.settings.isVerbose()) {
            new ConfigFetcher();
            final String key = this.settings.getKey();
            final String endpoint = this.settings.getEndpoint();
            result = ConfigFetcher.fetch(SdkUtils.isBlank(key) ? "deadbeefcafe" : key, SdkUtils.isBlank(endpoint) ? "null" : endpoint,
                    new HttpClient(new TimeoutConfig()), 3);
        }
        else {
            final SdkSettings settings = this.settings;
            result = new ConfigResult();
            result.status = 1;
            result.settings = settings;
            result.loaded = true;
        }
        // Only status 1 continues. A failed fetch reports INIT_FAILURE while the state is still 1,
        // so the result is not dropped, and only then sets state 5 without touching ForterClient.
        if (result.status != 1) {
            this.sdkController.onResult(SdkEventType.INIT_FAILURE, null);
            this.sdkController.setState(5);
            return;
        }
        // applySettings receives a new SdkSettings built from this task's settings rather than the
        // same object.
        result.applySettings(new SdkSettings(this.settings));
        final ForterClient instance = ForterClient.instance;
        final Context context = this.context;
        final int newState;
        // Both the context and its application context must be non-null, and only the application
        // context is passed on or kept.
        if (context != null && context.getApplicationContext() != null) {
            if (instance.updateConfig(result)) {
                instance.setupContext(context.getApplicationContext());
                // isInitialized(true) chooses between reusing existing helpers, whose buffered
                // events are sent right away, and creating them for a first start.
                if (instance.isInitialized(true)) {
                    instance.eventBuffer.sendAllEvents();
                }
                else {
                    instance.contextRef = new WeakReference<>(context.getApplicationContext());
                    instance.sdkState = new SdkState();
                    try {
                        // Each helper is created in its own try block, so a failure creating the
                        // buffer does not stop the handler thread from starting; neither failure
                        // is rethrown.
                        instance.eventBuffer = new EventBuffer();
                    }
                    catch (Throwable t) {
                        String.format("ForterClient::initHelpers() -> got exception while creating new events_buffer!! : %s",
                                t.getMessage());
                    }
                    try {
                        (instance.handlerThread = new HandlerThread("ForterClient")).start();
                        // start() must come before getLooper(), because a HandlerThread only
                        // supplies its looper once it is running.
                        final Looper looper = instance.handlerThread.getLooper();
                        instance.handler = new Handler(looper);
                    }
                    catch (Throwable t) {
                        instance.logMessage(String.format("ForterClient::initHelpers() -> got exception while creating new handlerThread!! : %s",
                                t.getMessage()), null);
                    }
                    // initTime is stamped just before onInitialized, after every helper has been
                    // attempted.
                    instance.initTime = System.currentTimeMillis();
                    instance.onInitialized();
                }
                newState = 2;
            }
            else {
                SdkLogger.logInfo("ForterClient", "Failed to initiate SDK -> failed updating conf internally");
                instance.onResult(SdkEventType.INIT_FAILURE, null);
                newState = 4;
            }
        }
        else {
            SdkLogger.logInfo("ForterClient", "Failed to initiate SDK -> context was null");
            instance.onResult(SdkEventType.INIT_FAILURE, null);
            newState = 4;
        }
        // The state is set only after all the client work above finishes, so isActive, which
        // checks for 2, cannot turn true before the helpers exist.
        this.sdkController.setState(newState);
    }
}
