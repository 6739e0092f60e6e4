/*
 * Event for an add-to-cart action, with caller-supplied values.
 */
package analytics.appsflyer

import com.appsflyer.AFInAppEventType

data class AddToCartAppsFlyerEvent(
  override val eventValues: Map<String, Any>?
) : AppsFlyerEvent {
  override val eventName = AFInAppEventType.ADD_TO_CART
}
