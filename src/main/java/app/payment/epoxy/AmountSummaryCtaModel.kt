/*
 * Fills the shared up-next item layout with an optional amount, the summary title, info text and a
 * call-to-action button. Views are resolved by id through the holder, and every bind installs a
 * fresh click listener that calls onCtaClicked.
 */
package app.payment.epoxy

import android.widget.TextView
import app.util2.formatScale
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.show
import com.google.android.material.button.MaterialButton
import java.math.BigDecimal

@EpoxyModelClass(layout = R.layout.view_item_up_next_view_only_item)
abstract class AmountSummaryCtaModel :
    EpoxyModelWithHolder<AmountSummaryCtaModel.AmountSummaryCtaHolder>() {

    @EpoxyAttribute var amount: Double? = null
    @EpoxyAttribute lateinit var onCtaClicked: () -> Unit
    @EpoxyAttribute var info: String = ""

    override fun bind(holder: AmountSummaryCtaHolder) {
        super.bind(holder)

        holder.tvValue.show()
        // BigDecimal is built from the Double's string, so 2.5 becomes exactly 2.5 before
        // formatScale renders it; with a null amount the value view is still shown but its text is
        // not assigned.
        amount?.let { holder.tvValue.text = holder.context.getString(R.string.s_usd, BigDecimal(it.toString()).formatScale()) }
        holder.tvTitle.text = holder.context.getString(R.string.tv_title_amount_summary)
        holder.tvInfo.text = info

        holder.btnCta.show()
        holder.btnCta.text = holder.context.getString(R.string.btn_cta_amount_summary)
        holder.btnCta.setOnClickListener {
            onCtaClicked()
        }
    }

    /**
     * Its ids must match the layout named on the model, which the detail, count and plain info
     * models also use.
     */
    inner class AmountSummaryCtaHolder : KotlinEpoxyHolder() {
        val tvValue by bind<TextView>(R.id.tv_value)
        val tvTitle by bind<TextView>(R.id.tv_title)
        val tvInfo by bind<TextView>(R.id.tv_info)
        val btnCta by bind<MaterialButton>(R.id.btn_cta)
    }
}
