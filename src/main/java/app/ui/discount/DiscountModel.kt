/*
 * Epoxy model that renders a discount label in one text view. The amount shows as a percentage
 * when percentDiscount is set, otherwise as a dollar amount, and a separate string resource also
 * includes the minimum cart value when one is set. bind also applies optional margin dimension
 * resources to the item view's layout params and attaches clickListener to the whole item.
 */
package app.ui.discount

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.google.android.material.textview.MaterialTextView
import app.util2.formatScale
import java.math.BigDecimal

abstract class DiscountModel : EpoxyModelWithHolder<DiscountModel.DiscountHolder>() {

    var percentDiscount: BigDecimal? = null
    var flatDiscount: BigDecimal? = null
    var minCartValue: BigDecimal? = null
    var topMarginRes: Int? = null
    var horizontalMarginRes: Int? = null
    /**
     * lateinit: bind reads this, so binding before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: View.OnClickListener

    /**
     * Percent takes priority when both amounts are set; with neither set the result is null.
     */
    private fun getDiscountDisplay(): String? {
        return when {
            percentDiscount != null -> {
                "${percentDiscount?.formatScale(stripTrailingZeros = true)}" + "%"
            }
            flatDiscount != null -> {
                "$" + "${flatDiscount?.formatScale(stripTrailingZeros = true)}"
            }
            else -> {
                null
            }
        }
    }

    override fun bind(holder: DiscountHolder) {
        super.bind(holder)

        // getDimension returns pixels as a float, truncated by toInt, and the same value goes to
        // both start and end; the cast requires the item view's layout params to be
        // MarginLayoutParams, otherwise it throws ClassCastException.
        horizontalMarginRes?.let {
            val margin = holder.context.resources.getDimension(it).toInt()
            (holder.view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = margin
                marginEnd = margin
            }
        }

        // When topMarginRes is null the top margin is left as it is.
        topMarginRes?.let {
            val margin = holder.context.resources.getDimension(it).toInt()
            (holder.view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = margin
            }
        }

        // Both branches embed the same discount display; only the resource and the extra minimum
        // cart value argument differ.
        val discountText = when {
            minCartValue != null -> {
                holder.context.getString(
                    R.string.discount_model_code_with_min_cart_value_label,
                    getDiscountDisplay(),
                    minCartValue?.formatScale(stripTrailingZeros = true)
                )
            }
            else -> {
                holder.context.getString(
                    R.string.discount_model_code_label,
                    getDiscountDisplay()
                )
            }
        }

        holder.textDiscountCode.text = discountText
        holder.view.setOnClickListener(clickListener)
    }

    class DiscountHolder : KotlinEpoxyHolder() {
        val textDiscountCode: MaterialTextView by bind(R.id.tv_discount)
    }
}
