package analytics.event;

import app.config2.SdkSettings;
import com.forter.mobile.fortersdk.ParamKey;
import java.util.HashMap;
import java.util.Map;

/**
 * Outcome of a configuration load: status 1 means loaded. The remote settings are applied over the
 * local ones by applySettings.
 */
public final class ConfigResult {
    public int status;
    public boolean loaded;
    public SdkSettings settings;
    public final Map<String, String> remoteSettings = new HashMap<>();

    public void applySettings(SdkSettings local) {
        for (Map.Entry<String, String> entry : remoteSettings.entrySet()) {
            try {
                local.setSetting(ParamKey.valueOf(entry.getKey()), entry.getValue());
            } catch (IllegalArgumentException ignored) {
            }
        }
        this.settings = local;
    }
}
