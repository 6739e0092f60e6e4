/*
 * Describes the result of a receipt request, with flags and groups for follow-up cases and four
 * derived checks.
 */
package order.checkout

import app.checkout3.DryzoneItemGroup
import app.checkout3.Message
import app.sale.model.BlockKnifeSaleErrorGroup
import com.zaldedex.module.domain.features.order.FreightChangeDirection

data class Receipt(
    val receiptID: Long,
    val isSuccess: Boolean,
    val redirectToCart: Boolean,
    val couponUntagged: Boolean,
    val hasPostcodeMismatch: Boolean,
    val discountAmount: Double,
    val totalAmount: Double,
    val isZeroCartPayment: Boolean,
    val hasFreightAmountUpdated: Boolean,
    val zeroCartPayment: ZeroCartPayment,
    val hasDryzoneItem: Boolean,
    val dryzoneItemGroup: DryzoneItemGroup,
    val hasBlockKnifeSale: Boolean,
    val blockKnifeSaleGroup: BlockKnifeSaleErrorGroup,
    val freightChangeDirection: FreightChangeDirection,
    val errorMessage: Message
) {
    /**
     * Both blocking notices are suppressed whenever the result redirects to the cart.
     */
    val shouldShowBlockKnife get() = !redirectToCart && hasBlockKnifeSale
    val shouldShowDryzone get() = !redirectToCart && hasDryzoneItem
    /**
     * A negative id counts as absent here, while isSuccessWithReceipt accepts any nonzero id, so
     * -1 with success still counts as having a receipt.
     */
    val isFailedWithoutReceipt get() = !isSuccess && receiptID <= 0L
    val isSuccessWithReceipt get() = isSuccess && receiptID != 0L
}
