/*
 * Binds a voucher button whose tap runs the onClickListener attribute.
 */
package app.checkout.epoxy

import analytics.ViewUnmasker
import art.shelli.customer.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.google.android.material.button.MaterialButton

@EpoxyModelClass
abstract class VoucherButtonModel : EpoxyModelWithHolder<VoucherButtonModel.VoucherButtonHolder>() {

    @EpoxyAttribute
    lateinit var onClickListener: () -> Unit

    override fun bind(holder: VoucherButtonHolder) {
        super.bind(holder)
        ViewUnmasker.unmask(holder.view)
        // The wrapper lambda reads onClickListener at tap time. A tap before it is set throws, and
        // each bind replaces the button's previous listener.
        holder.btnVoucher.setOnClickListener {
            onClickListener()
        }
    }

    class VoucherButtonHolder : KotlinEpoxyHolder() {
        val btnVoucher: MaterialButton by bind(R.id.btnVoucher)
    }
}
