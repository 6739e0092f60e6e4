/*
 * Holds the network socket timeout, 15000 ms unless the client's settings exist and supply a
 * value.
 */
package analytics.event;

import app.config2.SdkSettings;

public final class TimeoutConfig {
    public int timeoutMs = 15000;

    public TimeoutConfig() {
        SdkSettings settings = ForterClient.instance.settings;
        if (settings != null) {
            timeoutMs = settings.getNetworkInitialSocketTimeout();
        }
    }
}
