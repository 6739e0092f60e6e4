/*
 * Keeps configuration sections in a concurrent map keyed by name; a later section with the same
 * name replaces the earlier one.
 */
package analytics.event;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The remote configuration sections last loaded, by name.
 */
public final class ConfigStore {
    private static final ConcurrentHashMap<String, ConfigResponse> sections = new ConcurrentHashMap<>();

    public static void put(ConfigResponse section) {
        sections.put(section.name, section);
    }

    public static ConfigResponse get(String name) {
        return name == null ? null : sections.get(name);
    }

    /**
     * Null means no such section; a known section always yields an array, because ConfigResponse
     * turns null items into an empty one.
     */
    public static NameValue[] getPairs(String name) {
        ConfigResponse section = get(name);
        return section == null ? null : section.items;
    }
}
