/*
 * Thin static wrapper that returns the carrier ID of a SubscriptionInfo.
 */
package analytics.event;

import android.telephony.SubscriptionInfo;

public final class CarrierHelper {
    public static int getCarrierId(SubscriptionInfo info) {
        return info.getCarrierId();
    }
}
