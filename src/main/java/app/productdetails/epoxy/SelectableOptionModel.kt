/*
 * Binds one option row: the option name, the current selection or a select prompt when there is
 * none, and a card that forwards taps to clickListener and is enabled according to enabled.
 */
package app.productdetails.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.mydeal.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

@EpoxyModelClass(layout = R.layout.item_option)
abstract class SelectableOptionModel :
    EpoxyModelWithHolder<SelectableOptionModel.SelectableOptionHolder>() {

    @EpoxyAttribute
    @set:JvmName("updateOption")
    lateinit var option: String

    @EpoxyAttribute
    @set:JvmName("updateSelectedOption")
    lateinit var selectedOption: String

    @EpoxyAttribute
    @set:JvmName("updateEnabled")
    var enabled: Boolean = true

    @EpoxyAttribute(DoNotHash)
    lateinit var clickListener: View.OnClickListener

    override fun bind(holder: SelectableOptionHolder) {
        super.bind(holder)

        holder.textOption.text = option
        // An empty selectedOption shows the localized select prompt instead of a blank.
        holder.textSelected.text = selectedOption.ifEmpty {
            holder.context.getString(R.string.select)
        }

        holder.cardOption.run {
            setOnClickListener(clickListener)
            // A disabled card keeps its listener, but Android does not deliver clicks to disabled
            // views.
            isEnabled = enabled
        }
    }

    class SelectableOptionHolder : KotlinEpoxyHolder() {
        val cardOption: MaterialCardView by bind(R.id.card_option)
        val textOption: MaterialTextView by bind(R.id.text_option)
        val textSelected: MaterialTextView by bind(R.id.text_selected)
    }
}
