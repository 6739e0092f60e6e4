/*
 * Renders one formatted line holding edrCardNumber into its own card-number layout.
 */
package app.payment.epoxy

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.view_item_edr_card_number)
abstract class EdrCardNumberModel :
    EpoxyModelWithHolder<EdrCardNumberModel.EdrCardNumberHolder>() {

    /**
     * Because this is lateinit, it must be assigned before bind, or reading it throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute lateinit var edrCardNumber: String

    override fun bind(holder: EdrCardNumberHolder) {
        super.bind(holder)

        // The number fills the placeholder of the tv_edr_card_number string resource.
        holder.tvEdrCardNumber.text = holder.context.getString(
            R.string.tv_edr_card_number,
            edrCardNumber
        )
    }

    inner class EdrCardNumberHolder : KotlinEpoxyHolder() {
        val tvEdrCardNumber by bind<TextView>(R.id.tv_edr_card_number)
    }
}
