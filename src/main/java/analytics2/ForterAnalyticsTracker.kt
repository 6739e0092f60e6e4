/*
 * Forwards each tracker call to the fraud SDK instance from FraudSdkProvider. Track events pass
 * their type and data to trackAction, and navigation events pass their type and screen name to
 * trackNavigation.
 */
package analytics2

import analytics.event.FraudSdkProvider
import com.forter.mobile.fortersdk.models.ForterAccountIDType

/**
 * Holds no state; every call fetches FraudSdkProvider.getInstance() afresh.
 */
class ForterAnalyticsTracker : AnalyticsTracker {
    /**
     * Clears identity by overwriting the merchant account ID with an empty string, through the
     * same setAccountId call that setCustomerId uses.
     */
    override fun resetIdentity() {
        FraudSdkProvider.getInstance().setAccountId(ForterAccountIDType.MERCHANT_ACCOUNT_ID, "")
    }

    override fun trackEvent(event: TrackEvent) {
        FraudSdkProvider.getInstance().trackAction(
            event.trackType,
            event.trackData
        )
    }

    override fun trackNavigation(event: NavigationEvent) {
        FraudSdkProvider.getInstance().trackNavigation(
            event.navigationType,
            event.screenName
        )
    }

    /**
     * Writes the same MERCHANT_ACCOUNT_ID slot as resetIdentity, so whichever of the two runs
     * later decides the SDK's account ID.
     */
    override fun setCustomerId(customerId: String) {
        FraudSdkProvider.getInstance().setAccountId(
            ForterAccountIDType.MERCHANT_ACCOUNT_ID,
            customerId
        )
    }

}
