/*
 * Binds an optional amount, a fixed title, info text and a call-to-action button into the shared
 * up-next item layout. The holder looks its views up by id, and each bind replaces the button's
 * click listener with one that calls onCtaClicked.
 */
package app.payment.epoxy

import app.util2.formatScale
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.show
import com.google.android.material.button.MaterialButton
import android.widget.TextView
import java.math.BigDecimal

@EpoxyModelClass(layout = R.layout.view_item_up_next_view_only_item)
abstract class AmountDetailCtaModel :
    EpoxyModelWithHolder<AmountDetailCtaModel.AmountDetailCtaHolder>() {

    @EpoxyAttribute var amount: Double? = null
    @EpoxyAttribute lateinit var onCtaClicked: () -> Unit
    @EpoxyAttribute var info: String = ""

    override fun bind(holder: AmountDetailCtaHolder) {
        super.bind(holder)

        holder.tvValue.show()
        // Going through toString gives BigDecimal the Double's short decimal form, so 0.1 stays
        // 0.1 rather than its long binary expansion; a null amount leaves the text unassigned.
        amount?.let { holder.tvValue.text = holder.context.getString(R.string.s_usd, BigDecimal(it.toString()).formatScale()) }
        holder.tvTitle.text = holder.context.getString(R.string.tv_title_amount_details)
        holder.tvInfo.text = info

        holder.btnCta.show()
        holder.btnCta.text = holder.context.getString(R.string.btn_cta_amount_details)
        // onCtaClicked is read only when the click happens, so it must be set by then or the
        // lateinit property throws.
        holder.btnCta.setOnClickListener {
            onCtaClicked()
        }
    }

    inner class AmountDetailCtaHolder : KotlinEpoxyHolder() {
        val tvValue by bind<TextView>(R.id.tv_value)
        val tvTitle by bind<TextView>(R.id.tv_title)
        val tvInfo by bind<TextView>(R.id.tv_info)
        val btnCta by bind<MaterialButton>(R.id.btn_cta)
    }
}
