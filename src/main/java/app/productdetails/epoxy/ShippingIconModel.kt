/*
 * Shows a shipping-option icon in one of two drawable states, chosen by the selected flag.
 */
package app.productdetails.epoxy

import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.epoxy_shipping_icon_item)
abstract class ShippingIconModel : EpoxyModelWithHolder<ShippingIconModel.ShippingIconHolder>() {
    @EpoxyAttribute
    open var selected: Boolean = false

    override fun bind(holder: ShippingIconHolder) {
        super.bind(holder)

        // The icon is picked again on every bind, so a recycled view never keeps the icon from a
        // previous model.
        val iconId = if (selected) {
            R.drawable.ic_shipping_option_enabled
        } else {
            R.drawable.ic_shipping_option_disabled
        }

        holder.imageShipping.setImageResource(iconId)
    }

    class ShippingIconHolder : KotlinEpoxyHolder() {
        val imageShipping by bind<AppCompatImageView>(R.id.imageShipping)
    }
}
