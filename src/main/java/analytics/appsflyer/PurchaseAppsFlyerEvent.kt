/*
 * Standard purchase event built from revenue, item and order details, with currency defaulting to
 * AUD.
 */
package analytics.appsflyer

import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType

data class PurchaseAppsFlyerEvent(
  val revenue: Double,
  val price: Any,
  val contentId: Any,
  val contentType: Any,
  val quantity: Any,
  val orderId: Long,
  val receiptId: Long,
  val currency: String = "AUD"
) : AppsFlyerEvent {
  override val eventName = AFInAppEventType.PURCHASE
  /**
   * Built once at construction from the constructor fields. Quantity and the IDs keep their own
   * types, so price, content and quantity may be any type.
   */
  override val eventValues = mapOf(
    AFInAppEventParameterName.REVENUE to revenue,
    AFInAppEventParameterName.PRICE to price,
    AFInAppEventParameterName.CONTENT_ID to contentId,
    AFInAppEventParameterName.CONTENT_TYPE to contentType,
    AFInAppEventParameterName.CURRENCY to currency,
    AFInAppEventParameterName.QUANTITY to quantity,
    AFInAppEventParameterName.ORDER_ID to orderId,
    AFInAppEventParameterName.RECEIPT_ID to receiptId
  )
}
