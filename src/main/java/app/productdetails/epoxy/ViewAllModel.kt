/*
 * Shows a row with a label and a see-all text; bind sets the label and attaches the given click
 * listener.
 */
package app.productdetails.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.google.android.material.textview.MaterialTextView

@EpoxyModelClass
abstract class ViewAllModel : EpoxyModelWithHolder<ViewAllModel.ViewAllHolder>() {
    @EpoxyAttribute
    lateinit var label: String

    @EpoxyAttribute
    lateinit var clickListener: View.OnClickListener

    override fun bind(holder: ViewAllHolder) {
        super.bind(holder)

        // Only the see-all text responds to clicks; the label view gets no listener.
        holder.textSeeAll.setOnClickListener(clickListener)
        holder.textLabel.text = label
    }

    class ViewAllHolder : KotlinEpoxyHolder() {
        val textSeeAll by bind<MaterialTextView>(R.id.text_see_all)
        val textLabel by bind<MaterialTextView>(R.id.text_label)
    }
}
