package app.confirmorder.mapper

import app.cart.mapper.toAfterPayInfo
import app.cart.mapper.toPaypalPi4Info
import app.cart.mapper.toZipPayInfo
import app.checkout3.ApplyCredit
import com.zaldedex.module.network.features.confirm_order.response.ApplyCreditResponse

/**
 * Maps the network response to the checkout model; the three payment-provider infos go through the
 * shared cart mappers.
 */
fun ApplyCreditResponse.toApplyCreditModel(): ApplyCredit {
    return ApplyCredit(
        isSuccess = isSuccess,
        isRedirectToCart = isRedirectToCart,
        appliedAmount = appliedAmount,
        totalAmount = totalAmount,
        zipPayInfo = toZipPayInfo(zipPayInfo),
        afterPayInfo = toAfterPayInfo(afterPayInfo),
        paypalPi4Info = toPaypalPi4Info(paypalPi4Info)
    )
}
