/*
 * Writes Android info logs, only while the static enabled flag is set, with tags made of "Ftr-"
 * and at most 19 tag characters. For example, a 25-character tag becomes a 23-character tag.
 */
package analytics.event;

import android.util.Log;

public abstract class SdkLogger {
    public static boolean enabled;

    public static synchronized void setLogLevel(int level) {
    }

    public static void logInfo(String tag, String message) {
        if (!enabled) return;

        String prefix = "Ftr-";
        String tagPrefix = tag.length() > 19 ?
                prefix + tag.substring(0, 19) : prefix.concat(tag);

        Log.i(tagPrefix, message);
    }
}
