/*
 * Suppresses repeated JSON events by keeping, for each key, the last payload string and an expiry
 * time. isDuplicate returns true only when an unexpired entry holds exactly the same toJsonObject
 * string. Otherwise it stores the new event's payload, or returns false after an exception.
 */
package analytics.event;

import app.config2.SdkSettings;

import java.util.HashMap;

import org.json.JSONObject;

public final class EventDeduplicator {
    /**
     * Entries are overwritten on each update, and nothing in this class removes them.
     */
    public static final HashMap<String, CachedEntry> cache = new HashMap<>();

    public static String cacheKey(JsonEvent event) {
        String type = event.getType();
        switch (type) {
            case "app/network":
            case "app/network2":
                JSONObject json = event.toJson();
                // Network events are keyed by type plus network type, for example
                // "app/network2WiFi", so a WiFi snapshot is never compared with a Mobile one.
                return type + json.optString("currentNetworkType", "");

            default:
                return type;
        }
    }

    public static void storeEntry(JsonEvent event, String key) {
        ForterClient client = ForterClient.instance;
        SdkSettings settings;
        synchronized (client) {
            settings = client.settings;
        }

        // Without settings no entry is written, so the same event looks new again on the next
        // call.
        if (settings == null) return;

        int eventCacheSeconds = settings.getEventCacheForSeconds();
        // Expiry is now plus the configured seconds; for example, 300 seconds stored at 1,000 ms
        // expires at 301,000 ms.
        Long eventExpirationTime = System.currentTimeMillis() + eventCacheSeconds * 1000;

        CachedEntry entry = new CachedEntry(
                eventExpirationTime, event.toJsonObject().toString()
        );
        cache.put(key, entry);
    }

    public static synchronized boolean isDuplicate(JsonEvent event) {
        if (event == null) return false;

        try {
            String key = cacheKey(event);

            if (!cache.containsKey(key)) {
                EventDeduplicator.storeEntry(event, key);
                event.getType();
                return false;
            }

            CachedEntry cachedEntry = cache.get(key);

            // An expired entry is refreshed with the current payload and the event is allowed
            // through.
            if (cachedEntry != null && cachedEntry.expiresAt < System.currentTimeMillis()) {
                storeEntry(event, key);
                return false;
            }

            if (cachedEntry != null) {
                String value = event.toJsonObject().toString();
                // The whole serialized string is compared, so any differing field makes the event
                // count as new.
                if (cachedEntry.payload != null && cachedEntry.payload.equals(value)) {
                    return true;
                }
            }

            // A changed payload replaces the cached one with a fresh expiry. Exceptions fall
            // through to false, which lets the event pass.
            EventDeduplicator.storeEntry(event, key);
            event.toJsonObject().toString();
        } catch (Exception e) {
        }

        return false;
    }
}
