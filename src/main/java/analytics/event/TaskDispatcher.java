/*
 * Starts the app-files collection task on the shared executor when the client settings enable it.
 */
package analytics.event;

import android.content.Context;

public abstract class TaskDispatcher {

    public static void submitTask(Context context) {
        // Synchronize with pending config updates before reading the settings
        synchronized (Config.class) {
        }
        if (ForterClient.instance.settings.isEnabled()) {
            try {
                ExecutorHolder.executor.execute(new AppFilesTask(context));
            } catch (Throwable ignored) {
            }
        }
    }
}
