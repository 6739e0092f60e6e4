package app.cart.mapper

import app.cart.model.QtyUpdateResult
import app.checkout3.Message
import app.confirmorder.mapper.toMessage
import app.mapping.toEdrInfo
import com.zaldedex.module.network.features.cart.models.response.updateQty.QtyUpdateResultResponse

/**
 * Copies the quantity-update response field by field. edrInfo stays null when absent, but a
 * missing error still becomes a default Message.
 */
fun QtyUpdateResultResponse.toQtyUpdateResult(): QtyUpdateResult = QtyUpdateResult(
    isSuccess = flagIsSuccess,
    isCartOutdated = flagCartOutDated,
    isFreeShipping = flagIsFreeShipping,
    shippingCost = shippingCost,
    productSubTotal = productSubTotal,
    subTotalAmount = subTotalAmount,
    shippingTotalAmount = shippingTotalAmount,
    totalAmount = totalAmount,
    isEligibleForFreightProtection = flagEligibleForFreightProtection,
    freightProtectionAmount = freightProtectionAmount,
    edrInfo = edrInfo?.toEdrInfo(),
    message = error?.toMessage() ?: Message()
)
