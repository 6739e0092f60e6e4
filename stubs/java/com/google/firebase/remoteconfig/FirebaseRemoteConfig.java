// Stand-in for Firebase Remote Config (firebase-config is not served): the members the app calls,
// serving the defaults the app sets until a test publishes a remote value (there is no server).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final Set<ConfigUpdateListener> listeners = new CopyOnWriteArraySet<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** The remote side, set by a test: the value is fetched and listeners hear of it as a realtime update. */
    public void publish(String key, String value) {
        synchronized (defaults) {
            fetched.put(key, value);
        }
        for (ConfigUpdateListener listener : listeners) listener.onUpdate(new ConfigUpdate(Collections.singleton(key)));
    }

    /** Values published so far are already fetched. */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        synchronized (defaults) {
            boolean changed = !fetched.isEmpty();
            active.putAll(fetched);
            fetched.clear();
            return Tasks.forResult(changed);
        }
    }

    public Task<Boolean> fetchAndActivate() {
        return activate();
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        synchronized (defaults) {
            return new FirebaseRemoteConfigValue(active.containsKey(key) ? active.get(key) : defaults.get(key));
        }
    }

    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }
}
