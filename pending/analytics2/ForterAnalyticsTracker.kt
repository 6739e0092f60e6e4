package analytics2

import analytics.event.ForterSdk
import com.forter.mobile.fortersdk.models.ForterAccountIDType

/**
 * Holds no state; every call fetches ForterSdk.getInstance() afresh.
 */
class ForterAnalyticsTracker : AnalyticsTracker {
    /**
     * Overwrites the MERCHANT_ACCOUNT_ID that setCustomerId sets, using the same id type.
     */
    override fun resetIdentity() {
        ForterSdk.getInstance().setAccountId(ForterAccountIDType.MERCHANT_ACCOUNT_ID, "")
    }

    override fun trackEvent(event: TrackEvent) {
        ForterSdk.getInstance().trackAction(
            event.trackType,
            event.trackData
        )
    }

    override fun trackNavigation(event: NavigationEvent) {
        ForterSdk.getInstance().trackNavigation(
            event.navigationType,
            event.screenName
        )
    }

    override fun setCustomerId(customerId: String) {
        ForterSdk.getInstance().setAccountId(
            ForterAccountIDType.MERCHANT_ACCOUNT_ID,
            customerId
        )
    }

}
