/*
 * Sends user events to a third tracker. EDR linking runs the interface's empty default and then
 * forwards the flag, reset clears the tracker, and updates pass the whole UserDetails.
 */
package app.analytics.userevents

import app.analytics2.AnalyticsTracker

public class MoEngageUserEventListener(private val moEngageRepository: app.analytics2.AnalyticsTracker) : UserEventListener {

    override fun setEdrLinked(isLinked: Boolean) {
        super.setEdrLinked(isLinked)
        moEngageRepository.setEdrLinked(isLinked)
    }

    override fun reset() {
        moEngageRepository.reset()
    }

    override fun updateUserDetails(userDetails: UserDetails) {
        moEngageRepository.identifyUser(userDetails)
    }
}
