/*
 * Holds one boxed integer constant, set to 78 in a static initializer.
 */
package analytics.event;

public final class EventConstants {
    public static final Integer MAX_CODE;

    static {
        MAX_CODE = 78;
    }
}
