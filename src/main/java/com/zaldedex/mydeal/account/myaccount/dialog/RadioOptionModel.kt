/*
 * Renders one radio-button row for an Epoxy list. `bind` copies the option text, checked state and
 * enabled state onto the button. It gives the click listener to the whole row container, so a tap
 * anywhere on the row reports the choice.
 */
package com.zaldedex.mydeal.account.myaccount.dialog

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.mydeal.account.R
import com.google.android.material.radiobutton.MaterialRadioButton

@EpoxyModelClass
abstract class RadioOptionModel : EpoxyModelWithHolder<RadioOptionModel.RadioOptionHolder>() {
    @EpoxyAttribute
    lateinit var option: String

    /**
     * This attribute is left out of the model hash, so a new listener instance on its own does not
     * make Epoxy treat the row as changed.
     */
    @EpoxyAttribute(hash = false)
    lateinit var clickListener: View.OnClickListener

    @EpoxyAttribute
    var enabled: Boolean = true

    @EpoxyAttribute
    var selected: Boolean = true

    override fun bind(holder: RadioOptionHolder) {
        super.bind(holder)

        holder.rbtnOption.text = option
        holder.rbtnOption.isChecked = selected
        holder.rbtnOption.isEnabled = enabled
        holder.container.isEnabled = enabled

        holder.container.setOnClickListener(clickListener)
    }

    override fun getDefaultLayout(): Int = R.layout.item_radio_option

    class RadioOptionHolder : KotlinEpoxyHolder() {
        val container by bind<ConstraintLayout>(R.id.container)
        val rbtnOption by bind<MaterialRadioButton>(R.id.rbtn_option)
    }
}
