/*
 * Builds an "app/display" event, stamped with the current time, from an action string and a
 * DisplayInfo, then hands it to SdkController.sendEvent. The action and id keys are written
 * unconditionally. The name and ownerPkgName keys are written only when their values are
 * non-empty.
 */
package analytics.event;

import android.text.TextUtils;

public final class DisplayEventTask implements Runnable {
    public final String action;
    public final DisplayInfo info;

    public DisplayEventTask(final String action, final DisplayInfo info) {
        this.action = action;
        this.info = info;
    }

    @Override
    public final void run() {
        final DisplayEvent event = new DisplayEvent(System.currentTimeMillis());
        final String action = this.action;
        final DisplayInfo info = this.info;
        try {
            event.data.put("action", action);
            event.data.put("id", info.id);
            final String name = info.name;
            if (!TextUtils.isEmpty(name)) {
                event.data.put("name", name);
            }
            final String ownerPackageName = info.ownerPackageName;
            if (!TextUtils.isEmpty(ownerPackageName)) {
                event.data.put("ownerPkgName", ownerPackageName);
            }
        }
        catch (Throwable t) {
            // A failure while filling fields is logged, but the event is still sent below,
            // possibly with only some keys set.
            SdkController.INSTANCE.logMessage(String.format("Failed generating event %s", "app/display"), t.toString());
        }
        SdkController.INSTANCE.sendEvent(event);
    }
}
