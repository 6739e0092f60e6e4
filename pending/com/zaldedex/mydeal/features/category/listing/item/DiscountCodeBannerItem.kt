/*
 * Epoxy model for a discount-code banner. Its header text is built from a percent or fixed
 * discount and an optional minimum cart value. A "get code" phrase inside that text is made
 * clickable. The phrase and the whole card share one listener.
 */
package com.zaldedex.mydeal.features.category.listing.item

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.setClickableText
import com.zaldedex.mydeal.R
import com.google.android.material.textview.MaterialTextView
import money.formatAmount
import java.math.BigDecimal

abstract class DiscountCodeBannerItem : EpoxyModelWithHolder<DiscountCodeBannerItem.DiscountCodeBannerHolder>() {

    /**
     * The three amounts are nullable and are set on the model before bind reads them.
     */
    var percentDiscount: BigDecimal? = null
    var minCartValue: BigDecimal? = null
    var fixedDiscount: BigDecimal? = null

    /**
     * Must be assigned before bind runs, since both the clickable phrase and the card read it
     * there.
     */
    lateinit var clickListener: View.OnClickListener

    // Percentage discount takes precedence over a fixed amount; null when neither is set.
    private fun getDiscountDisplay(): String? =
        percentDiscount?.let { "${it.formatAmount(removeTrailingZeros = true)}%" }
            ?: fixedDiscount?.let { "$${it.formatAmount(removeTrailingZeros = true)}" }

    override fun bind(holder: DiscountCodeBannerHolder) {
        super.bind(holder)

        // With a minimum cart value, coupon_header_1 gets the discount text and the formatted
        // minimum (e.g. percentDiscount 15 with minCartValue 100 supplies "15%" and the formatted
        // 100). Without one, coupon_header_2 gets only the discount text, which is null if neither
        // discount is set.
        val textDiscountCodeArgs = minCartValue?.let {
            getDiscountDisplay() to it.formatAmount(removeTrailingZeros = true)
        }?.let {
            holder.context.getString(R.string.coupon_header_1, it.first, it.second)
        } ?: holder.context.getString(R.string.coupon_header_2, getDiscountDisplay())

        // The lambda returns the same clickListener, so tapping the "get code" phrase acts like
        // tapping the card.
        holder.textDiscountCode.text = textDiscountCodeArgs.setClickableText(
            holder.context,
            R.font.inter_semibold,
            arrayOf(holder.context.getString(R.string.coupon_header_get_code))
        ) { clickListener }

        holder.cardDiscountCode.setOnClickListener(clickListener)
    }

    class DiscountCodeBannerHolder : KotlinEpoxyHolder() {
        val textDiscountCode by bind<MaterialTextView>(R.id.textDiscountCode)
        val cardDiscountCode by bind<ConstraintLayout>(R.id.cardDiscountCode)
    }
}
