/*
 * Receives user events. The EDR-link and push-notification callbacks default to no-ops, while
 * reset and updateUserDetails must be implemented.
 */
package app.analytics.userevents

public interface UserEventListener {

    public fun setEdrLinked(isLinked: Boolean) {}

    public fun setPushNotificationsOn(pushNotificationsOn: Boolean) {}

    public fun reset()

    public fun updateUserDetails(userDetails: UserDetails)
}
