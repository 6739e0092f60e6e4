/*
 * Shows an image position indicator, falling back to "1/total" when no explicit text is given.
 */
package app.productdetails.epoxy

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.google.android.material.textview.MaterialTextView

@EpoxyModelClass
abstract class IndicatorModel : EpoxyModelWithHolder<IndicatorModel.IndicatorHolder>() {
    @EpoxyAttribute
    var totalCount: Int = 0

    @EpoxyAttribute
    var indicatorText: String = ""

    override fun bind(holder: IndicatorHolder) {
        super.bind(holder)
        // Blank covers both empty and whitespace-only text. For example, indicatorText "" with
        // totalCount 5 shows "1/5", and with the default totalCount 0 it shows "1/0".
        if (indicatorText.isBlank()) {
            holder.tvIndicator.text = "1/$totalCount"
        } else {
            holder.tvIndicator.text = indicatorText
        }
    }

    inner class IndicatorHolder : KotlinEpoxyHolder() {
        val tvIndicator by bind<MaterialTextView>(R.id.tvIndicator)
    }
}
