/*
 * Analytics contract covering CheckoutState events, an edrLinked flag, user identification by
 * nullable id, and reset.
 */
package app.analytics3

import app.checkout4.CheckoutState

interface AnalyticsTracker {

    fun setEdrLinked(edrLinked: Boolean)

    fun track(event: CheckoutState)

    fun identify(userId: String?)

    fun reset()
}
