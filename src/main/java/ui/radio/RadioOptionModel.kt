/*
 * Epoxy model for one radio option row. bind sets the button's text and checked state from the
 * attributes and makes the whole container clickable, forwarding taps to onClicked.
 */
package ui.radio

import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.google.android.material.radiobutton.MaterialRadioButton

abstract class RadioOptionModel : EpoxyModelWithHolder<RadioOptionModel.OptionHolder>() {

    @EpoxyAttribute
    lateinit var optionTxt: String

    @EpoxyAttribute
    var checked: Boolean = false

    @EpoxyAttribute
    lateinit var onClicked: () -> Unit

    /**
     * -1 means no string resource. Otherwise the resource is used as a format string with
     * optionTxt as its argument, so "Size %1$s" with "M" shows "Size M".
     */
    @EpoxyAttribute
    @StringRes
    var optionResId: Int = -1

    override fun bind(holder: OptionHolder) {
        super.bind(holder)

        holder.rbOption.text = if (optionResId != -1) {
            holder.context.getString(optionResId, optionTxt)
        } else optionTxt

        holder.rbOption.isChecked = checked

        holder.container.setOnClickListener { handleOptionClick(it) }
    }

    private fun handleOptionClick(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        onClicked.invoke()
    }

    inner class OptionHolder : KotlinEpoxyHolder() {
        val container by bind<ConstraintLayout>(R.id.container)
        val rbOption by bind<MaterialRadioButton>(R.id.rbOption)
    }
}
