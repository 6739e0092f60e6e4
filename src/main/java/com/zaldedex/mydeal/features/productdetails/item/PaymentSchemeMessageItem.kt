/*
 * Shows one line of payment-provider text on the product page, built from the price and provider
 * attributes. bind asks buildSchemeMessage for a pair holding the full sentence and the provider
 * word. It then styles that word bold in blue inside the sentence and attaches clickListener to
 * the text view.
 */
package com.zaldedex.mydeal.features.productdetails.item

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.productdetails.PaymentSchemeEnum
import com.google.android.material.textview.MaterialTextView
import app.ui.extensions.applyClickableWords
import java.math.BigDecimal
import java.math.RoundingMode

@EpoxyModelClass
abstract class PaymentSchemeMessageItem : EpoxyModelWithHolder<PaymentSchemeMessageItem.PaymentSchemeMessageHolder>() {

    @EpoxyAttribute
    var navLink: NavLink? = null

    @EpoxyAttribute
    lateinit var price: BigDecimal

    @EpoxyAttribute
    lateinit var provider: String

    @EpoxyAttribute
    lateinit var clickListener: View.OnClickListener

    override fun bind(holder: PaymentSchemeMessageHolder) {
        super.bind(holder)
        val message = buildSchemeMessage(holder.context)
        // Set on every bind because a recycled holder may previously have carried another model's
        // listener.
        holder.textAfterPay.setOnClickListener(clickListener)
        holder.textAfterPay.text = message.first.applyClickableWords(
            holder.context,
            null,
            R.font.bold,
            fontColor = holder.context.getColor(R.color.doctor_blue),
            arrayOf(message.second),
        ) {}
    }

    /**
     * Returns the full message first and the word to style second. The provider string is mapped
     * through PaymentSchemeEnum.fromLabel, and any result other than the three listed gets the
     * no-scheme message.
     */
    private fun buildSchemeMessage(context: Context): Pair<String, String> {
        val paymentProvider = PaymentSchemeEnum.fromLabel(provider)
        return when (paymentProvider) {
            // PayPal and AfterPay quote a quarter of the price, rounded to two places half-even.
            // For example, 10.10 / 4 = 2.525 becomes 2.52, and 99.99 / 4 = 24.9975 becomes 25.00.
            PaymentSchemeEnum.PAY_PAL ->
                Pair(
                    first = context.getString(
                        R.string.merchant_page_payment_scheme_message,
                        price.divide(
                            BigDecimal(4),
                            2,
                            RoundingMode.HALF_EVEN,
                        ),
                    ),
                    second = "PayPal",
                )

            PaymentSchemeEnum.AFTER_PAY ->
                Pair(
                    first = context.getString(
                        R.string.merchant_page_payment_scheme_afterpay_message,
                        price.divide(
                            BigDecimal(4),
                            2,
                            RoundingMode.HALF_EVEN,
                        ),
                    ),
                    second = "AfterPay",
                )

            // Zip's message takes no price argument, so the price is not used on this path.
            PaymentSchemeEnum.ZIP_PAY ->
                Pair(
                    first = context.getString(R.string.merchant_page_payment_scheme_zip_pay_message),
                    second = "Zip",
                )

            else ->
                Pair(
                    first = context.getString(R.string.merchant_page_no_payment_scheme_message),
                    second = "",
                )
        }
    }

    /**
     * Holds the single text view, found by id through the delegated bind.
     */
    class PaymentSchemeMessageHolder : KotlinEpoxyHolder() {
        val textAfterPay: MaterialTextView by bind(R.id.mtv_after_pay)
    }
}
