/*
 * Models the order-success purchase event, which is sent to the pixel as a transaction. Order,
 * shipping and item data become transaction fields, while the three applied amounts travel as
 * extra parameters.
 */
package analytics.bazaarvoice

import com.bazaarvoice.bvandroidsdk.BVTransactionItem

sealed class TransactionEvent(
    override val eventName: String,
    override val additionalParams: Map<String, Any?>?,
    open val items: List<BVTransactionItem>
): BvPixelEvent {

    data class OrderSuccessTransactionEvent(
        val orderId: String,
        val total: Double,
        val shippingAmount: Double,
        val state: String = "",
        val country: String = "Australia",
        val currency: String = "AUD",
        val creditAppliedAmount: Double?,
        val couponAppliedAmount: Double?,
        val edrAppliedAmount: Double?,
        override val items: List<BVTransactionItem>,
    ): TransactionEvent(
        eventName = "",
        additionalParams = mapOf(
            "creditAppliedAmount" to creditAppliedAmount,
            "couponAppliedAmount" to couponAppliedAmount,
            "edrAppliedAmount" to edrAppliedAmount
        ),
        items = items,
    )
}
