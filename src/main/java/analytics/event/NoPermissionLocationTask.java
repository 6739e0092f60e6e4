/*
 * Builds an "app/location" event for the no-permission case. Each field the config filter includes
 * gets a fixed placeholder: "-99" for both coordinates, "NO_PERMISSION" and "N/A". event.populate
 * then adds more fields from the context. A disabled config drops the event, while any other
 * failure is logged and the event is still sent through SdkController.
 */
package analytics.event;

import android.content.Context;

public final class NoPermissionLocationTask implements Runnable {
    public final Context context;

    public NoPermissionLocationTask(final Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        final LocationEvent event = new LocationEvent(System.currentTimeMillis());
        final Context context = this.context;
        try {
            final ConfigResponse config = ConfigStore.get("app/location");
            final ConfigFilter configFilter = new ConfigFilter(config);
            // Only an existing config that is disabled stops the event; a missing config falls
            // through to the filter checks.
            if (config != null && config.isDisabled()) {
                return;
            }
            if (configFilter.isIncluded("longitude")) {
                event.data.put("longitude", "-99");
            }
            if (configFilter.isIncluded("latitude")) {
                event.data.put("latitude", "-99");
            }
            if (configFilter.isIncluded("additionalInfo")) {
                event.data.put("additionalInfo", "NO_PERMISSION");
            }
            if (configFilter.isIncluded("isMocked")) {
                event.data.put("isMocked", "N/A");
            }
            event.populate(context, configFilter);
        }
        catch (Throwable t) {
            SdkController.INSTANCE.logMessage(String.format("Failed generating event %s's no permission event", "app/location"), t.toString());
        }
        SdkController.INSTANCE.sendEvent(event);
    }
}
