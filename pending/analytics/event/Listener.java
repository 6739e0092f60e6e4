/*
 * Single-method callback interface whose implementers receive a Plugin instance.
 */
package analytics.event;

public interface Listener {
    void onEvent(Plugin plugin);
}
