/*
 * Implements AnalyticsTracker by forwarding each call to the MoEngage SDK helpers, using the
 * stored Context. Identifying a user tracks a LogIn event, then sets the unique id and profile
 * attributes.
 */
package app.analytics2

import android.content.Context
import app.analytics.userevents.UserDetails
import app.moengage.bridge.MoEngageInteractionHelper
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper

class MoEAnalyticsTracker(
    private val context: Context
) : AnalyticsTracker {
    /**
     * A null email or name is skipped rather than sent, while the Edr-linked flag and the 2FA
     * option are always set.
     */
    override fun identifyUser(userDetails: UserDetails) {
        logInUser(userDetails.customerId)
        userDetails.email?.let { MoEAnalyticsHelper.setEmailId(context, it) }
        userDetails.firstName?.let { MoEAnalyticsHelper.setFirstName(context, it) }
        userDetails.lastName?.let { MoEAnalyticsHelper.setLastName(context, it) }
        setEdrLinked(userDetails.edrLinked)
        MoEAnalyticsHelper.setUserAttribute(context, "2FA_opt_in", userDetails.twoFAOption)
    }

    /**
     * Tracks LogIn before calling setUniqueId, so the event is sent before the customer id is
     * attached.
     */
    fun logInUser(customerId: String) {
        trackEvent(LogInEvent)
        MoEAnalyticsHelper.setUniqueId(context, customerId)
    }

    /**
     * Reset only asks the bridge helper to send reports for this instance, and makes no call that
     * clears the identified user.
     */
    override fun reset() {
        MoEngageInteractionHelper.sendReportsForCurrentInstance(context)
    }

    /**
     * A null attributes map gives empty Properties, so LogInEvent is sent with its name only.
     * Otherwise every key-value pair, nulls included, is added as an attribute.
     */
    override fun trackEvent(event: MoEEvent) {
        val properties = Properties().also { properties ->
            event.attributes?.forEach { (key, value) ->
                properties.addAttribute(key, value)
            }
        }

        MoEAnalyticsHelper.trackEvent(context, event.eventName, properties)
    }

    override fun setEdrLinked(status: Boolean) {
        MoEAnalyticsHelper.setUserAttribute(context, "edr_linked", status)
    }
}
