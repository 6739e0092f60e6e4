/*
 * Epoxy model that shows the billing address as one comma-joined line with a clickable span, and
 * hands taps on the whole text view to clickListener. The address is optional, and clickListener
 * is lateinit, so it must be set before bind.
 */
package com.zaldedex.mydeal.features.confirm_order.item

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.mydeal.R
import spannable.asClickableSpannable

abstract class BillingAddressItem : EpoxyModelWithHolder<BillingAddressItem.BillingAddressHolder>() {

    var address: Address? = null
    lateinit var clickListener: View.OnClickListener

    override fun bind(holder: BillingAddressHolder) {
        super.bind(holder)
        val billingAddress = address

        val formattedAddress = billingAddress?.run {
            arrayOf(
                holder.context.getString(2132017650, firstName, lastName),
                company,
                addressLine1,
                addressLine2,
                holder.context.getString(2132018151, suburb, state, postcode),
                country
            ).filter { it.isNotBlank() }
                .joinToString(", ")
        }

        // SPANNABLE buffer type keeps the clickable span that asClickableSpannable builds. The
        // span's own lambda is empty.
        holder.textBillingAddress.setText(
            holder.context.getString(
                2132017339,
                formattedAddress
            ).asClickableSpannable(
                holder.context,
                null,
                2131296263,
                ContextCompat.getColor(holder.context, 2131100046),
                holder.context.getString(R.string.change)
            ) {},
            TextView.BufferType.SPANNABLE
        )
        // The whole text view, not the span, triggers the supplied listener.
        holder.textBillingAddress.setOnClickListener(clickListener)
    }

    class BillingAddressHolder : KotlinEpoxyHolder() {
        val textBillingAddress by bind<TextView>(R.id.text_billing_address)
    }
}
