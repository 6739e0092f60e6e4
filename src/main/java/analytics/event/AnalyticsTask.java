/*
 * Runnable that, when the controller is in state 2 and at least 1500 ms have passed since the last
 * run, reads the "analytics" config and fires one request per configured URL template. Each
 * template has its #SID#, #MID# and #GID# placeholders replaced by the settings key, an identifier
 * taken from settings.getEndpoint() or DeviceIdProvider, and a fresh random UUID. Each
 * AnalyticsRequest built this way is passed to the SdkState listeners. It is then submitted to the
 * dispatcher's executor as an EventSubmitTask after the dispatcher's pending counter is
 * incremented.
 */
package analytics.event;

import android.content.Context;


import app.config2.SdkSettings;
import device.DeviceIdProvider;

import java.util.UUID;

public final class AnalyticsTask implements Runnable {
    public final Context context;
    public final SdkController controller;

    public AnalyticsTask(final SdkController controller, final Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void run() {
        if (this.controller.isActive()) {
            final ForterClient instance = ForterClient.instance;
            final Context context = this.context;
            // This is the throttle, and lastAnalyticsTime is stamped before the config is checked,
            // so a run that finds analytics disabled still blocks further runs for 1500 ms; for
            // example, a stamp of 10000 allows the next run at 11500 or later.
            if (instance.isInitialized(false) && instance.lastAnalyticsTime + 1500L <= System.currentTimeMillis()) {
                instance.lastAnalyticsTime = System.currentTimeMillis();
                final ConfigResponse config = ConfigStore.get("analytics");
                // A missing config, or a value that ConfigUtils.isEnabled rejects, ends the run
                // without queueing anything.
                if (config == null || !ConfigUtils.isEnabled(config.value)) {
                    return;
                }
                final NameValue[] entries = config.items;
                for (int length = entries.length, i = 0; i < length; ++i) {
                    final NameValue nameValue = entries[i];
                    String.format("Queueing analytics call to %s", nameValue.name);
                    final String value = nameValue.value;
                    final SdkState sdkState = instance.sdkState;
                    try {
                        final ForterClient current = ForterClient.instance;
                        final SdkSettings settings;
                        // The settings reference is read under the client's monitor, as
                        // BufferFlushTask also does.
                        synchronized (current) {
                            settings = current.settings;
                        }
                        String deviceId = settings.getEndpoint();
                        try {
                            // The #MID# value falls back in this order: the settings endpoint,
                            // then DeviceIdProvider, then the literal "error-no-ids". An exception
                            // while fetching it yields "error-ex" instead.
                            if (SdkState.isBlank(deviceId)) {
                                deviceId = DeviceIdProvider.getDeviceId(context);
                                if (SdkState.isBlank(deviceId)) {
                                    deviceId = "error-no-ids";
                                }
                            }
                        }
                        catch (Exception ex) {
                            ex.getMessage();
                            deviceId = "error-ex";
                        }
                        final String siteId = settings.getKey();
                        final String requestId = UUID.randomUUID().toString();
                        final String url = value.replace("#SID#", siteId).replace("#MID#", deviceId).replace("#GID#", requestId);
                        final AnalyticsRequest request = new AnalyticsRequest(url, sdkState.options);
                        try {
                            // An exception from one listener skips the later listeners but never
                            // skips the dispatch below.
                            for (final EventListener listener : sdkState.listeners) {
                                if (listener != null) {
                                    listener.onEvent(request);
                                }
                            }
                        }
                        catch (Exception ex) {
                            ex.getMessage();
                        }
                        final EventSender dispatcher = sdkState.dispatcher;
                        // The pending counter is raised before submit, so it already counts the
                        // request while the task waits in the queue.
                        dispatcher.pending.incrementAndGet();
                        dispatcher.executor.submit(new EventSubmitTask(dispatcher, request));
                    }
                    catch (Exception ex) {}
                }
            }
        }
    }
}
