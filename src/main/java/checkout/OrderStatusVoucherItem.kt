package checkout

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.mydeal.R

/** Order status row that leads to the order's voucher; a click runs the action set by onClick. */
class OrderStatusVoucherItem : EpoxyModelWithHolder<OrderStatusVoucherItem.Holder>() {

    private var onClickAction: () -> Unit = {}

    fun onClick(action: () -> Unit) {
        onClickAction = action
    }

    override fun getDefaultLayout(): Int = R.layout.item_order_status_voucher

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.itemView.setOnClickListener { onClickAction() }
    }

    class Holder : KotlinEpoxyHolder()
}
