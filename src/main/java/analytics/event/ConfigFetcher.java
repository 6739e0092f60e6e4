/*
 * Each response is parsed into sections stored in ConfigStore and settings gathered in the
 * returned ConfigResult, and a failed status or any exception moves on to the next attempt.
 */
package analytics.event;

import java.net.URLEncoder;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the site's configuration from the SDK server (GET {base}/conf/{siteId}?mid={mobileUid}),
 * trying up to the given number of times. The base URL comes from ForterClient.baseUrl(); with none
 * the load fails.
 */
public final class ConfigFetcher {
    public static ConfigResult fetch(String siteId, String mobileUid, HttpClient http, int attempts) {
        ConfigResult result = new ConfigResult();
        String base = ForterClient.baseUrl();
        // With no base URL the result keeps status 0 and loaded false, and no request is made.
        if (SdkUtils.isBlank(base)) return result;
        // The loop ends after the first fully parsed response; with attempts 3 and two failures
        // the third request runs, and with attempts 0 nothing is requested.
        for (int i = 0; i < attempts && result.status != 1; i++) {
            try {
                EventResponse response = http.request("GET", base + "/conf/" + URLEncoder.encode(siteId, "UTF-8")
                        + "?mid=" + URLEncoder.encode(mobileUid, "UTF-8"), null);
                // A non-2xx code goes to the next attempt without logging anything.
                if (!response.isSuccessful()) continue;
                JSONObject json = new JSONObject(response.body);
                JSONArray sections = json.optJSONArray("sections");
                for (int s = 0; sections != null && s < sections.length(); s++) {
                    JSONObject section = sections.getJSONObject(s);
                    JSONArray items = section.optJSONArray("items");
                    // A section without an items array gets an empty pair array.
                    NameValue[] pairs = new NameValue[items == null ? 0 : items.length()];
                    for (int j = 0; j < pairs.length; j++) {
                        JSONObject item = items.getJSONObject(j);
                        pairs[j] = new NameValue(item.optString("name"), item.optString("value"));
                    }
                    // Sections are stored as they are parsed, so an exception later in the body
                    // leaves earlier sections in ConfigStore; the next attempt overwrites them by
                    // name.
                    ConfigStore.put(new ConfigResponse(section.optString("name"), section.optString("type"),
                            section.has("value") ? section.optString("value") : null, pairs));
                }
                JSONObject settings = json.optJSONObject("settings");
                if (settings != null) {
                    for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        result.remoteSettings.put(key, settings.optString(key));
                    }
                }
                result.status = 1;
                result.loaded = true;
            } catch (Exception e) {
                SdkLogger.logInfo("ConfigFetcher", "config load failed: " + e.getMessage());
            }
        }
        return result;
    }
}
