/*
 * Fans each user event out to every registered listener, in the order they were added. With no
 * listeners, each call does nothing. Listeners can only be added.
 */
package app.analytics.userevents

public class CompositeUserEventBroadcaster : UserEventBroadcaster {

    private val listeners = arrayListOf<UserEventListener>()

    override fun setEdrLinked(isLinked: Boolean) {
        listeners.forEach {
            it.setEdrLinked(isLinked)
        }
    }

    override fun setPushNotificationsOn(pushNotificationsOn: Boolean) {
        listeners.forEach {
            it.setPushNotificationsOn(pushNotificationsOn)
        }
    }

    override fun reset() {
        listeners.forEach { it.reset() }
    }

    override fun updateUserDetails(userDetails: UserDetails) {
        listeners.forEach { it.updateUserDetails(userDetails) }
    }

    /**
     * Duplicates are kept, so a listener added twice receives every event twice.
     */
    public fun addListener(listener: UserEventListener) {
        listeners.add(listener)
    }

}
