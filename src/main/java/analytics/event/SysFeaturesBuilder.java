/*
 * Reports the device system features listed in the "sysFeatures" config. Each entry with a
 * non-blank name and a matching device rule is checked through PackageManager.hasSystemFeature,
 * using the version overload when "ver" is 0 or more. The result is written as a boolean through
 * JsonFieldUtils.putFilteredValue. Returns null when there are no config pairs, and an empty
 * object when the feature list is empty or there is no PackageManager. Otherwise it returns
 * whatever entries were written before any failure.
 */
package analytics.event;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SysFeaturesBuilder {
    public static JSONObject buildSysFeatures(final Context context) {
        final JSONObject jsonObject = new JSONObject();
        try {
            final NameValue[] entries = ConfigStore.getPairs("sysFeatures");
            if (entries == null) {
                return null;
            }
            final JSONArray features = ConfigUtils.getArray(entries, "features");
            if (SdkUtils.isEmpty(features)) {
                return jsonObject;
            }
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return jsonObject;
            }
            for (int i = 0; i < features.length(); ++i) {
                final JSONObject optJSONObject = features.optJSONObject(i);
                if (optJSONObject != null) {
                    final String optString = optJSONObject.optString("name");
                    if (!SdkUtils.isBlank(optString) && JsonFieldUtils.matchesDevice(optJSONObject)) {
                        final int optInt = optJSONObject.optInt("ver", -1);
                        // supported stays null when the lookup throws, and putFilteredValue then
                        // writes nothing for that feature.
                        Boolean supported = null;
                        try {
                            if (optInt >= 0) {
                                supported = packageManager.hasSystemFeature(optString, optInt);
                            }
                            else {
                                supported = packageManager.hasSystemFeature(optString);
                            }
                        }
                        catch (Throwable t) {}
                        // With type "bool", the entry's equals or notEquals Boolean can suppress
                        // the value, and its key field can rename it.
                        JsonFieldUtils.putFilteredValue(optString, supported, "bool", null, optJSONObject, jsonObject);
                    }
                }
            }
        }
        catch (Throwable t2) {}
        return jsonObject;
    }
}
