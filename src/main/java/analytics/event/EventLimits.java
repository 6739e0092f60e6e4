/*
 * Exposes EventConstants.MAX_CODE as a public static default value.
 */
package analytics.event;

public final class EventLimits {
    public static final int defaultValue = EventConstants.MAX_CODE;
}
