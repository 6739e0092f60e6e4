/*
 * Declares the user events a broadcaster dispatches. Unlike the listener side, every method must
 * be implemented.
 */
package app.analytics.userevents

public interface UserEventBroadcaster {

    public fun setEdrLinked(isLinked: Boolean)

    public fun setPushNotificationsOn(pushNotificationsOn: Boolean)

    public fun reset()

    public fun updateUserDetails(userDetails: UserDetails)

}
