/*
 * Immutable name and string value pair, used for config items such as analytics URL templates and
 * track field switches.
 */
package analytics.event;

public final class NameValue {
    public final String name;
    public final String value;

    public NameValue(final String name, final String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }
}
