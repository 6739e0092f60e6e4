/*
 * Epoxy model that shows one string resource on a coloured block. Bind resolves the three
 * resource-id attributes through the holder's context. It paints the FrameLayout background and
 * the TextView's text and colour, then unmasks the root view. The colours default to a light-grey
 * background and dark-grey text.
 */
package app.epoxy.models

import analytics.ViewUnmasker
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder

@EpoxyModelClass
abstract class LabelEpoxyModel : EpoxyModelWithHolder<LabelEpoxyModel.LabelHolder>() {

    @EpoxyAttribute
    @ColorRes var backgroundColorRes: Int = R.color.bg_light_grey

    @EpoxyAttribute
    @StringRes var textRes: Int = 0

    @EpoxyAttribute
    @ColorRes var textColorRes: Int = R.color.text_dark_grey

    override fun bind(holder: LabelHolder) {
        super.bind(holder)

        holder.container.setBackgroundColor(holder.context.getColor(backgroundColorRes))
        // Callers must set textRes to a real string resource before bind, because setText looks
        // the id up here.
        holder.tvLabel.setText(textRes)
        holder.tvLabel.setTextColor(holder.context.getColor(textColorRes))

        ViewUnmasker.unmask(holder.view)
    }

    inner class LabelHolder : KotlinEpoxyHolder() {
        val container: FrameLayout by bind(R.id.container)
        val tvLabel: TextView by bind(R.id.tv_label)
    }
}
