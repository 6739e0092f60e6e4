/*
 * Converts the network response for applying credit into the checkout ApplyCredit model by copying
 * its plain fields and handing each payment-provider block to its cart mapper.
 */
package app.confirmorder.mapper

import app.cart.mapper.toAfterPayInfo
import app.cart.mapper.toPaypalPi4Info
import app.cart.mapper.toZipPayInfo
import app.checkout3.ApplyCredit
import com.zaldedex.module.network.features.confirm_order.response.ApplyCreditResponse

/**
 * The zip, afterpay and paypal info blocks are each converted by their own cart-mapper extension.
 */
fun ApplyCreditResponse.toApplyCreditModel(): ApplyCredit {
    return ApplyCredit(
        success = success,
        redirectToCart = redirectToCart,
        appliedAmount = appliedAmount,
        totalAmount = totalAmount,
        zipPayInfo = zipPayInfo.toZipPayInfo(),
        afterPayInfo = afterPayInfo.toAfterPayInfo(),
        paypalPi4Info = paypalPi4Info.toPaypalPi4Info()
    )
}
