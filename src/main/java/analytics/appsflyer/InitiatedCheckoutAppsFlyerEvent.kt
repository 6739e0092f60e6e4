/*
 * Event for starting checkout, with parameters supplied by the caller.
 */
package analytics.appsflyer

import com.appsflyer.AFInAppEventType

data class InitiatedCheckoutAppsFlyerEvent(
  override val eventValues: Map<String, Any>?
) : AppsFlyerEvent {
  override val eventName = AFInAppEventType.INITIATED_CHECKOUT
}
