/*
 * Collects the names of the entries in the app's private files directory into an AppFilesEvent and
 * sends it through the controller.
 */
package analytics.event;

import android.content.Context;
import java.io.File;
import org.json.JSONArray;

/**
 * Sends the names of the app's own private files.
 */
public final class AppFilesSendTask implements Runnable {
    public final SdkController controller;
    public final Context context;

    public AppFilesSendTask(SdkController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void run() {
        AppFilesEvent event = new AppFilesEvent(System.currentTimeMillis());
        try {
            JSONArray names = new JSONArray();
            // listFiles returns null when the directory cannot be listed, which leaves the names
            // array empty.
            File[] files = context.getFilesDir().listFiles();
            if (files != null) {
                for (File file : files) names.put(file.getName());
            }
            event.data.put("files", names);
        } catch (Throwable t) {
            controller.logMessage(String.format("Failed generating event %s", "app/files"), t.toString());
        }
        // The event is sent even after a failure, with the files field missing if the put never
        // happened.
        controller.sendEvent(event);
    }
}
