/*
 * Binds a single headline string to a text view, with no extra styling or state.
 */
package app.productdetails.epoxy

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.google.android.material.textview.MaterialTextView

@EpoxyModelClass(layout = R.layout.epoxy_headline_item)
abstract class HeadlineModel : EpoxyModelWithHolder<HeadlineModel.HeadlineHolder>() {
    @EpoxyAttribute
    lateinit var headline: String

    override fun bind(holder: HeadlineHolder) {
        super.bind(holder)
        with(holder.productHeadline) {
            text = headline
        }
    }

    class HeadlineHolder : KotlinEpoxyHolder() {
        val productHeadline by bind<MaterialTextView>(R.id.productHeadline)
    }
}
