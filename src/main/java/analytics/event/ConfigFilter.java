package analytics.event;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields an "event" scoped section switches off; every other field is included.
 */
public final class ConfigFilter {
    private final List<String> disabled = new ArrayList<>();

    public ConfigFilter(ConfigResponse config) {
        if (config != null && config.getType().equalsIgnoreCase("event")) {
            for (NameValue item : config.getItems()) {
                if (!ConfigUtils.isEnabled(item.getValue())) disabled.add(item.getName());
            }
        }
    }

    public boolean isIncluded(String field) {
        return !disabled.contains(field);
    }
}
