/*
 * Maps user events onto a second tracker. Reset clears the identity, and updates set only the
 * customer id. The other events keep the empty defaults.
 */
package app.analytics.userevents

import analytics2.AnalyticsTracker

public class ForterUserEventListener(private val forterRepository: analytics2.AnalyticsTracker) : UserEventListener {

    override fun reset() {
        forterRepository.resetIdentity()
    }

    override fun updateUserDetails(userDetails: UserDetails) {
        forterRepository.setCustomerId(userDetails.customerId)
    }

}
