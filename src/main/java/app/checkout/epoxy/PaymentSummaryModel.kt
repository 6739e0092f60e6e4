/*
 * Shows the item count and the amount paid in a checkout summary. bind picks a singular or plural
 * label from quantity, writes the number itself into a separate view, and passes amountPaid
 * through BigDecimal and formatScale into the amount string.
 */
package app.checkout.epoxy

import analytics.ViewUnmasker
import android.widget.TextView
import app.util2.formatScale
import art.shelli.customer.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import java.math.BigDecimal

@EpoxyModelClass
abstract class PaymentSummaryModel : EpoxyModelWithHolder<PaymentSummaryModel.PaymentSummaryHolder>() {

    @EpoxyAttribute
    var quantity: Int = 0

    @EpoxyAttribute
    @set:JvmName("setAmountPaid2")
    var amountPaid: Double = 0.0

    override fun bind(holder: PaymentSummaryHolder) {
        super.bind(holder)
        ViewUnmasker.unmask(holder.view)
        // quantity only selects the plural form here. No format argument is passed, so the count
        // itself goes into tvItems.
        holder.tvItemsLabel.text =
            holder.context.resources.getQuantityString(R.plurals.checkout_item_label, quantity)

        holder.tvItems.text = quantity.toString()

        // BigDecimal.valueOf uses the double's shortest decimal string, so 12.5 becomes 12.5
        // rather than the long binary expansion that the BigDecimal(Double) constructor produces.
        holder.tvAmount.text =
            holder.context.getString(
                R.string.payment_amount_label,
                BigDecimal
                    .valueOf(amountPaid)
                    .formatScale()
            )
    }

    class PaymentSummaryHolder : KotlinEpoxyHolder() {
        val tvItemsLabel: TextView by bind(R.id.tvItemsLabel)
        val tvItems: TextView by bind(R.id.tvItems)
        val tvAmount: TextView by bind(R.id.tvAmount)
    }
}
