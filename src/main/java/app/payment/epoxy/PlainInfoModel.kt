/*
 * Reuses the up-next item layout as a text-only row that holds a fixed title and the info string.
 * Because the layout is shared with the call-to-action models, bind explicitly hides the value
 * view and the button on every bind.
 */
package app.payment.epoxy

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.google.android.material.button.MaterialButton

@EpoxyModelClass(layout = R.layout.view_item_up_next_view_only_item)
abstract class PlainInfoModel :
    EpoxyModelWithHolder<PlainInfoModel.PlainInfoHolder>() {

    @EpoxyAttribute var info: String = ""

    override fun bind(holder: PlainInfoHolder) {
        super.bind(holder)

        // A plain info item shows no value
        holder.tvValue.hide()

        holder.tvTitle.text = holder.context.getString(R.string.tv_title_info)
        // An empty info string leaves the row showing only its title.
        holder.tvInfo.text = info

        holder.btnCta.hide()
    }

    inner class PlainInfoHolder : KotlinEpoxyHolder() {
        val tvValue by bind<TextView>(R.id.tv_value)
        val tvTitle by bind<TextView>(R.id.tv_title)
        val tvInfo by bind<TextView>(R.id.tv_info)
        val btnCta by bind<MaterialButton>(R.id.btn_cta)
    }
}
