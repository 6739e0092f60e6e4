/*
 * Renders a shipping address as one comma-separated line. bind formats the recipient name and the
 * suburb, state and postcode line from string resources and keeps the company and address lines as
 * they are. It then drops blank parts and joins the rest.
 */
package app.checkout.epoxy

import analytics.ViewUnmasker
import android.widget.TextView
import art.shelli.customer.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.domain.features.address.Address

@EpoxyModelClass
abstract class ShippingDetailsModel : EpoxyModelWithHolder<ShippingDetailsModel.ShippingDetailsHolder>() {

    /**
     * lateinit and read directly in bind, so it must be set before bind runs.
     */
    @EpoxyAttribute
    @set:JvmName("setAddress2")
    lateinit var address: Address

    override fun bind(holder: ShippingDetailsHolder) {
        super.bind(holder)
        // Only the header goes to ViewUnmasker; the address text view is not passed to it.
        ViewUnmasker.unmask(holder.tvShippingDetailsHeader)
        // Parts keep this order, and joinToString uses its default separator ", ". For example, a
        // blank companyName and a blank addressLine2 leave four parts joined by three separators.
        holder.tvShippingDetails.text =
            arrayOf(
                holder.context.getString(R.string.recipient_text,
                    address.firstName,
                    address.lastName
                ),
                address.companyName,
                address.addressLine1,
                address.addressLine2,
                holder.context.getString(R.string.address_details_text,
                    address.suburb,
                    address.state,
                    address.postCode)
            ).filter { it.isNotBlank() }
                .joinToString()
    }

    class ShippingDetailsHolder : KotlinEpoxyHolder() {
        val tvShippingDetailsHeader: TextView by bind(R.id.tvShippingDetailsHeader)
        val tvShippingDetails: TextView by bind(R.id.tvShippingDetails)
    }
}
