/*
 * Renders a wrapping row of tappable payment-scheme icons, one for each scheme whose amount limits
 * admit the line total of unit price times quantity. On every bind the FlexboxLayout is emptied
 * and refilled. Each scheme is checked against its limits, mapped to a PaymentSchemeEnum by
 * provider label, inflated as an icon and given a click handler that passes the scheme back
 * through onClickItem. The icon whose enum label equals selectedScheme gets a scheme-specific
 * selected background, and all others get the default one.
 */
package app.productdetails.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.domain.features.productdetails.model.BuyNowPayLater
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.productdetails.PaymentSchemeEnum
import com.google.android.flexbox.FlexboxLayout
import app.ui.extensions.toPx
import java.math.BigDecimal

@EpoxyModelClass(layout = R.layout.item_buy_now_pay_later_list)
abstract class BuyNowPayLaterListModel : EpoxyModelWithHolder<BuyNowPayLaterListModel.BuyNowPayLaterHolder>() {

    /**
     * Excluded from the model's equality and hash, so a new lambda instance alone does not count
     * as a model change; it is called with the tapped scheme.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var onClickItem: (BuyNowPayLater) -> Unit

    @EpoxyAttribute
    var quantity: Int = 1

    @EpoxyAttribute
    var paymentSchemes: List<BuyNowPayLater> = emptyList()

    @EpoxyAttribute
    var unitPrice: BigDecimal = BigDecimal.ZERO

    @EpoxyAttribute
    var selectedScheme: String = ""

    override fun bind(holder: BuyNowPayLaterHolder) {
        super.bind(holder)

        // Bind rebuilds every icon, so a recycled holder must be emptied first, or icons from an
        // earlier binding would pile up.
        holder.container.removeAllViews()

        paymentSchemes.forEach { paymentScheme ->
            val price = unitPrice.multiply(quantity.toBigDecimal())
            val minAmount = paymentScheme.minimumAmount
            val maxAmount = paymentScheme.maximumAmount

            val isWithinLimits = isWithinLimits(minAmount, maxAmount, price)

            if (isWithinLimits) {
                // Providers with no matching enum entry are skipped, even when the amount fits.
                val type = PaymentSchemeEnum.fromLabel(paymentScheme.provider)
                if (type != null) {
                    val imageView = createSchemeIcon(holder.context, type.imageRes).apply {
                        setOnClickListener { onClickItem(paymentScheme) }
                    }

                    // The icon is inflated without a parent, so its layout params are set here:
                    // wrap-content width, a fixed height, and top and end margins that space the
                    // icons as they wrap.
                    holder.container.addView(
                        imageView,
                        FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            29.toPx(holder.context)
                        ).apply { setMargins(0, 10.toPx(holder.context), 10.toPx(holder.context), 0) }
                    )
                }
            }
        }
    }

    /**
     * A null bound is open on that side, and both bounds are inclusive. With min 50 and max 1000,
     * a total of 60 passes and 40 fails; with both bounds null, any total passes.
     */
    private fun isWithinLimits(minAmount: BigDecimal?, maxAmount: BigDecimal?, price: BigDecimal): Boolean {
        return when {
            minAmount != null && maxAmount != null -> price >= minAmount && price <= maxAmount
            minAmount == null -> maxAmount == null || price <= maxAmount
            maxAmount == null -> price >= minAmount
            else -> true
        }
    }

    @SuppressLint("InflateParams")
    private fun createSchemeIcon(context: Context, image: Int): AppCompatImageView {
        val imageView = LayoutInflater.from(context)
            .inflate(R.layout.item_buy_now_pay_later, null) as AppCompatImageView

        // Set the background based on whether it's selected or not
        if (PaymentSchemeEnum.fromImageRes(image)?.label == selectedScheme) {
            // The selected background depends on the scheme, and any other selected enum falls
            // back to the default chip.
            val bgResId = when (PaymentSchemeEnum.fromLabel(selectedScheme)) {
                PaymentSchemeEnum.PAY_PAL -> R.drawable.bg_chip_buy_now_pay_later_paypal_selected
                PaymentSchemeEnum.AFTER_PAY -> R.drawable.bg_chip_buy_now_pay_later_afterpay_selected
                PaymentSchemeEnum.ZIP_PAY -> R.drawable.bg_chip_buy_now_pay_later_zip_selected
                else -> R.drawable.bg_chip_buy_now_pay_later_default
            }
            imageView.isSelected = true
            imageView.setBackgroundResource(bgResId)
        } else {
            imageView.isSelected = false
            imageView.setBackgroundResource(R.drawable.bg_chip_buy_now_pay_later_default)
        }

        imageView.isClickable = true
        imageView.setImageResource(image)
        return imageView
    }

    class BuyNowPayLaterHolder : KotlinEpoxyHolder() {
        val container: FlexboxLayout by bind(R.id.container)
    }
}
