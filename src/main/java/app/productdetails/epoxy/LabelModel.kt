/*
 * Shows a label string, optionally restyled with a text appearance resource supplied by the
 * caller.
 */
package app.productdetails.epoxy

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.google.android.material.textview.MaterialTextView

@EpoxyModelClass(layout = R.layout.epoxy_label_item)
abstract class LabelModel : EpoxyModelWithHolder<LabelModel.LabelHolder>() {
    @EpoxyAttribute
    lateinit var label: String

    @EpoxyAttribute
    var textAppearance: Int? = null

    override fun bind(holder: LabelHolder) {
        super.bind(holder)
        holder.textLabel.text = label
        // When textAppearance is null, the view keeps its current appearance, which on a recycled
        // view may be one applied by an earlier bind.
        textAppearance?.let {
            holder.textLabel.setTextAppearance(it)
        }
    }

    class LabelHolder : KotlinEpoxyHolder() {
        val textLabel by bind<MaterialTextView>(R.id.tvHeading)
    }
}
