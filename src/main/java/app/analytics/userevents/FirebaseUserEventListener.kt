/*
 * Forwards user events to one analytics tracker. Push-notification state passes straight through,
 * reset signs the user out, and new details become a login call with the signup flag, method,
 * customer id and type. EDR linking keeps the interface's empty default.
 */
package app.analytics.userevents

import app.analytics.AnalyticsTracker

public class FirebaseUserEventListener(private val firebaseRepository: app.analytics.AnalyticsTracker) : UserEventListener {

    override fun setPushNotificationsOn(pushNotificationsOn: Boolean) {
        firebaseRepository.setPushNotificationsOn(pushNotificationsOn)
    }

    override fun reset() {
        firebaseRepository.signOut()
    }

    override fun updateUserDetails(userDetails: UserDetails) {
        firebaseRepository.logIn(userDetails.signup, userDetails.loginMethod, userDetails.customerId, userDetails.customerType)
    }
}
