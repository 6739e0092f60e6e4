package analytics.event;

import android.content.Context;

public final class AppFilesTask implements Runnable {
    public final Context context;

    public AppFilesTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        SdkController sdk = SdkController.INSTANCE;
        // Send app details first
        AppActiveEvent active = new AppActiveEvent();
        active.populateDeviceInfo(context);
        sdk.sendEvent(active);
        // Try sending network details
        try {
            ExecutorHolder.executor.execute(new NetworkInfoTask(context));
        } catch (Throwable ignored) {
        }
        // Queue the app files task unless the SDK is stopped
        SdkController current = SdkController.INSTANCE;
        if (!current.isStopped())
            current.executor.execute(new AppFilesSendTask(current, context));
    }
}
