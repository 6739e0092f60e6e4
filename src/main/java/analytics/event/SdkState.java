/*
 * Builds the sender from the settings held on ForterClient.instance, using 2 network threads and 3
 * retries when those settings are null. The constructor always adds a NoOpEventListener to the
 * sender's response listeners and an EventTruncator to listeners. It sets the sdk-version option
 * only when settings exist.
 */
package analytics.event;

import app.config2.SdkSettings;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the client holds once initialised: request headers, request listeners and the sender.
 */
public final class SdkState {
    public final Map<String, String> options = new HashMap<>();
    /**
     * Copy-on-write, so listeners can be added while another thread iterates over them.
     */
    public final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    public final EventSender dispatcher;

    public SdkState() {
        SdkSettings settings = ForterClient.instance.settings;
        dispatcher = new EventSender(settings != null ? settings.getNetworkExecutorThreadPoolSize() : 2,
                settings != null ? settings.getNetworkMaxRetries() : 3);
        dispatcher.responseListeners.add(new NoOpEventListener());
        listeners.add(new EventTruncator());
        // Without settings, options stays empty.
        if (settings != null) options.put("sdk-version", String.valueOf(settings.getSdkVersion()));
    }

    public static boolean isBlank(String value) {
        return SdkUtils.isBlank(value);
    }
}
