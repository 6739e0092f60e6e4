/*
 * Holds the rrp and was prices plus the string resource for the rrp tooltip.
 */
package app.productdetails.vo

import androidx.annotation.StringRes
import com.zaldedex.mydeal.R
import java.math.BigDecimal

data class PricingVO(
    val rrp: BigDecimal,
    val wasPrice: BigDecimal,
    @StringRes
    val rrpTooltipStringResId: Int = R.string.pdp_dynamic_rrp_tooltip_message
) {
    /**
     * True only for a positive rrp, so zero or negative values count as no rrp.
     */
    val hasRrp get() = rrp > BigDecimal.ZERO
    val hasWasPrice get() = wasPrice > BigDecimal.ZERO
}
