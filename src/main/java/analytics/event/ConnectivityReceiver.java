/*
 * Broadcast receiver for connectivity changes; it acts only once ForterClient is initialized. It
 * queues an AnalyticsTask when the app is not in background and the controller is not stopped, and
 * it always tries to queue a NetworkInfoTask. It then mirrors the current connection state into
 * settings.setEnabled, calling flushPending first when moving from disabled to connected.
 */
package analytics.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.ExecutorService;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public static final IntentFilter CONNECTIVITY_FILTER = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    public boolean registered = false;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final ForterClient instance = ForterClient.instance;
        if (!instance.isInitialized(false)) {
            return;
        }
        synchronized (Config.class) {}
        if (!Config.instance.isBackground()) {
            final ExecutorService executor = ExecutorHolder.executor;
            final SdkController controller = SdkController.INSTANCE;
            if (!controller.isStopped()) {
                controller.executor.execute(new AnalyticsTask(controller, context));
            }
        }
        try {
            ExecutorHolder.executor.execute(new NetworkInfoTask(context));
        } catch (Throwable t) {}
        final boolean connected = NetworkUtils.isConnected(context);
        if (instance.isInitialized(false)) {
            // The old flag is tested before it is overwritten, so flushPending runs only on the
            // disabled-to-connected transition.
            if (!instance.settings.isEnabled() && connected) {
                instance.flushPending();
            }
            instance.settings.setEnabled(connected);
        }
    }
}
