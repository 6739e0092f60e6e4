/*
 * Builds the "app/active" event: populateDeviceInfo fills the shared data object with build,
 * package, emulator, system feature and system property values, and toJson, toPayload and
 * toJsonObject all expose copies of it. The no-argument constructor stamps the current time; the
 * other takes a given timestamp.
 */
package analytics.event;

import android.content.Context;
import android.os.Build;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppActiveEvent implements JsonEvent {
    public final long timestamp;
    public final JSONObject data = new JSONObject();

    public AppActiveEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public AppActiveEvent() {
        this(System.currentTimeMillis());
    }

    /** The device and build facts, the system features and properties the configuration asks for. */
    public void populateDeviceInfo(Context context) {
        // One catch wraps every put, so a failure keeps the values put before it, drops all that
        // follow, and logs the "app/active" type with the error.
        try {
            data.put("model", Build.MODEL);
            data.put("manufacturer", Build.MANUFACTURER);
            data.put("osVersion", Build.VERSION.RELEASE);
            data.put("sdkInt", Build.VERSION.SDK_INT);
            data.put("package", context.getPackageName());
            data.put("emulator", EmulatorDetector.detectEmulator());
            JSONObject features = SysFeaturesBuilder.buildSysFeatures(context);
            // A null result from either collector leaves its key out instead of storing null.
            if (features != null) data.put("sysFeatures", features);
            JSONObject props = SystemPropsCollector.collect();
            if (props != null) data.put("systemProps", props);
        } catch (Throwable t) {
            SdkController.INSTANCE.logMessage(String.format("Failed generating event %s", "app/active"), t.toString());
        }
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getType() {
        return "app/active";
    }

    @Override
    public JSONObject toJson() {
        try {
            // Reparsing data's text gives a separate object, so changing the result leaves data
            // untouched; a parse failure returns null.
            return new JSONObject(data.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public JSONObject toPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("type", "app/active");
            payload.put("data", toJson());
        } catch (JSONException ignored) {
        }
        return payload;
    }

    @Override
    public JSONObject toJsonObject() {
        return toJson();
    }
}
