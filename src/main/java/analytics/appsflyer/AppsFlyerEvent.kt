/*
 * Shared shape of AppsFlyer events, plus a helper that builds standard commerce parameters.
 */
package analytics.appsflyer

import app.analytics.dispatch.AnalyticsEvent
import com.appsflyer.AFInAppEventParameterName

interface AppsFlyerEvent : AnalyticsEvent {
  val eventName: String
  val eventValues: Map<String, Any>?

  companion object {
    // The price is wrapped in a one-element list and the content ID is turned into a string.
    // Quantity is added only when it is non-null, so buildParams(9.99, 42, "shoe", null) gives
    // PRICE=[9.99], CONTENT_ID="42", CONTENT_TYPE="shoe", CURRENCY="AUD".
    fun buildParams(
      price: Any,
      contentID: Any,
      contentType: Any,
      qty: Any?,
      currency: String = "AUD"
    ) = hashMapOf(
      AFInAppEventParameterName.PRICE to listOf(price),
      AFInAppEventParameterName.CONTENT_ID to contentID.toString(),
      AFInAppEventParameterName.CONTENT_TYPE to contentType,
      AFInAppEventParameterName.CURRENCY to currency
    ).apply {
      qty?.let {
        this[AFInAppEventParameterName.QUANTITY] = it
      }
    }
  }
}
