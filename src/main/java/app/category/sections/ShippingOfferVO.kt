/*
 * Holds one shipping offer and builds display text from it for a seller line and an amount line.
 * isFree picks the branch in both builders. A zero offer amount gets the prefix-plus-seller text
 * and a minimum-amount message. Any other amount gets a fixed free-shipping-supported line, plus
 * an offer-and-minimum message followed by the seller text.
 */
package app.category.sections

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import java.math.BigDecimal

data class ShippingOfferVO(
    val iconRes: Int,
    val offerAmount: BigDecimal,
    val minimumAmount: BigDecimal,
    val sellerName: String?
) {
    fun isFree(): Boolean {
        // compareTo ignores scale, so an offer of 0.00 counts as free, whereas equals would reject
        // it.
        return offerAmount.compareTo(BigDecimal.ZERO) == 0
    }

    fun buildSellerText(context: Context): CharSequence {
        return if (isFree()) {
            SpannedString(SpannableStringBuilder().apply {
                append(context.getString(R.string.shipping_offer_seller_text_prefix))
                // orEmpty means a null seller name appends nothing instead of the text null.
                append(sellerName.orEmpty())
            })
        } else {
            context.getString(R.string.shipping_offer_seller_text_free_shipping_supported)
        }
    }

    fun buildAmountText(context: Context): CharSequence {
        return if (isFree()) {
            // stripTrailingZeros then toPlainString prints 50.00 as 50. It also prints 100.00 as
            // 100 rather than the 1E+2 that stripping alone would show.
            context.getString(
                R.string.shipping_offer_free_transaction_amount_text,
                minimumAmount
                    .stripTrailingZeros()
                    .toPlainString()
            )
        } else {
            SpannedString(SpannableStringBuilder().apply {
                append(
                    context.getString(
                        R.string.shipping_offer_amount_text,
                        offerAmount
                            .stripTrailingZeros()
                            .toPlainString(),
                        minimumAmount
                            .stripTrailingZeros()
                            .toPlainString()
                    )
                )
                append(
                    context.getString(
                        R.string.shipping_offer_free_shipping_by_seller_text,
                        sellerName
                    )
                )
            })
        }
    }
}
