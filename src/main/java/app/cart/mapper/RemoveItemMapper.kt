/*
 * Maps the network response for removing a cart item into the app's RemoveItemResult, which
 * carries the updated totals, flags and EDR info.
 */
package app.cart.mapper

import app.cart.model.RemoveItemResult
import app.checkout3.Message
import app.mapping.toEdrInfo
import com.zaldedex.module.domain.features.confirm_order.StandardMessage
import com.zaldedex.module.network.features.cart.models.response.remove.RemoveItemResultResponse

/**
 * Copies the remove-item response field by field; a plain error string is wrapped as a message.
 */
fun RemoveItemResultResponse.toRemoveItemResult(): RemoveItemResult {
    // Totals, counts and flags are copied unchanged. edrInfoDTO is mapped only when present and is
    // otherwise null.
    return RemoveItemResult(
        flagCartOutDated = this.flagCartOutDated,
        itemCount = this.itemCount,
        flagIsSuccess = this.flagIsSuccess,
        subTotalAmount = this.subTotalAmount,
        shippingTotalAmount = this.shippingTotalAmount,
        totalAmount = this.totalAmount,
        flagEligibleForFreightProtection = this.flagEligibleForFreightProtection,
        freightProtectionAmount = this.freightProtectionAmount,
        error = this@toRemoveItemResult.error?.let {
            // A non-null error string becomes a Message holding a StandardMessage. A null error
            // gives a default Message() rather than null, so the result always carries a message
            // object.
            Message(StandardMessage(it))
        } ?: Message(),
        edrInfo = edrInfoDTO?.toEdrInfo()
    )
}
