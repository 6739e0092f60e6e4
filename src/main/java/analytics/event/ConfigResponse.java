package analytics.event;

/**
 * One section of the remote configuration: its name, scope type ("event" for per-field switches),
 * a value (the section's on/off flag or its text) and its named items.
 */
public final class ConfigResponse {
    public final String name;
    public final String type;
    public final String value;
    public final NameValue[] items;

    public ConfigResponse(String name, String type, String value, NameValue[] items) {
        this.name = name;
        this.type = type == null ? "" : type;
        this.value = value;
        this.items = items == null ? new NameValue[0] : items;
    }

    public String getType() {
        return type;
    }

    public NameValue[] getItems() {
        return items;
    }

    public boolean isDisabled() {
        return value != null && !ConfigUtils.isEnabled(value);
    }
}
