/*
 * Holds the result of an apply-credit request: whether it succeeded, whether to return to the
 * cart, the applied and total amounts, and payment-provider details.
 */
package app.checkout3

import com.zaldedex.module.domain.features.checkout.AfterPayInfo
import com.zaldedex.module.domain.features.checkout.PaypalPi4Info
import com.zaldedex.module.domain.features.checkout.ZipPayInfo
import java.math.BigDecimal

data class ApplyCredit(
    val success: Boolean,
    val redirectToCart: Boolean,
    val appliedAmount: BigDecimal, // BigDecimal (non-nullable)
    val totalAmount: BigDecimal, // BigDecimal (non-nullable)
    val zipPayInfo: ZipPayInfo,
    val afterPayInfo: AfterPayInfo,
    val paypalPi4Info: PaypalPi4Info
) {
    /**
     * Compares as a double, so zero, negative amounts, or amounts too small to survive conversion
     * report false.
     */
    fun hasAppliedAmount(): Boolean = appliedAmount.toDouble() > 0.0
}
