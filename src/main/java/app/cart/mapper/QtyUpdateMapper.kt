/*
 * Converts a quantity-update network response into the app's QtyUpdateResult, copying the success,
 * outdated-cart, shipping, totals and freight-protection fields unchanged.
 */
package app.cart.mapper

import app.cart.model.QtyUpdateResult
import app.checkout3.Message
import app.confirmorder.mapper.toMessage
import app.mapping.toEdrInfo
import com.zaldedex.module.network.features.cart.models.response.updateQty.QtyUpdateResultResponse

/**
 * edrInfo stays null when edrInfoDTO is absent, but a missing error becomes an empty Message, so
 * error is never null.
 */
fun QtyUpdateResultResponse.toQtyUpdateResult(): QtyUpdateResult = QtyUpdateResult(
    flagIsSuccess = flagIsSuccess,
    flagCartOutDated = flagCartOutDated,
    flagIsFreeShipping = flagIsFreeShipping,
    shippingCost = shippingCost,
    productSubTotal = productSubTotal,
    subTotalAmount = subTotalAmount,
    shippingTotalAmount = shippingTotalAmount,
    totalAmount = totalAmount,
    flagEligibleForFreightProtection = flagEligibleForFreightProtection,
    freightProtectionAmount = freightProtectionAmount,
    edrInfo = edrInfoDTO?.toEdrInfo(),
    error = error?.toMessage() ?: Message()
)
