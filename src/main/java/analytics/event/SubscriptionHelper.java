/*
 * Thin static wrapper that reports whether a SubscriptionInfo is opportunistic.
 */
package analytics.event;

import android.telephony.SubscriptionInfo;

public final class SubscriptionHelper {
    public static boolean isOpportunistic(SubscriptionInfo info) {
        return info.isOpportunistic();
    }
}
