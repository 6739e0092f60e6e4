/*
 * Binds an optional Long count, a fixed title, info text and a call-to-action button into the
 * shared up-next item layout. The holder finds views by id, and bind wires the button to
 * onCtaClicked anew each time.
 */
package app.payment.epoxy

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.show
import com.google.android.material.button.MaterialButton

@EpoxyModelClass(layout = R.layout.view_item_up_next_view_only_item)
abstract class CountCtaModel :
    EpoxyModelWithHolder<CountCtaModel.CountCtaHolder>() {

    @EpoxyAttribute var count: Long? = null
    @EpoxyAttribute lateinit var onCtaClicked: () -> Unit
    @EpoxyAttribute var info: String = ""

    override fun bind(holder: CountCtaHolder) {
        super.bind(holder)

        // The value view is shown only for a non-null count, so 42 is written as "42"; with null,
        // neither its text nor its visibility is changed here.
        count?.let {
            holder.tvValue.text = it.toString()
            holder.tvValue.show()
        }
        holder.tvTitle.text = holder.context.getString(R.string.tv_title_count)
        holder.tvInfo.text = info

        holder.btnCta.show()
        holder.btnCta.text = holder.context.getString(R.string.btn_cta_count)
        holder.btnCta.setOnClickListener {
            onCtaClicked()
        }
    }

    inner class CountCtaHolder : KotlinEpoxyHolder() {
        val tvValue by bind<TextView>(R.id.tv_value)
        val tvTitle by bind<TextView>(R.id.tv_title)
        val tvInfo by bind<TextView>(R.id.tv_info)
        val btnCta by bind<MaterialButton>(R.id.btn_cta)
    }
}
