/*
 * Binds one radio-style choice row: the option text, an optional price, the checked and enabled
 * state, and a click listener. The model sets every value on the holder's views in bind, and the
 * row's layout is named on the annotation.
 */
package app.productdetails.epoxy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView

@EpoxyModelClass(layout = R.layout.holder_product_details_radio_option)
abstract class RadioOptionModel : EpoxyModelWithHolder<RadioOptionModel.RadioOptionHolder>() {
    @EpoxyAttribute
    lateinit var option: String

    @EpoxyAttribute
    lateinit var price: String

    @EpoxyAttribute
    lateinit var clickListener: View.OnClickListener

    @EpoxyAttribute
    var isEnabled = true

    /**
     * Defaults to true, so a row shows as checked unless the caller sets it to false.
     */
    @EpoxyAttribute
    var isChecked = true

    override fun bind(holder: RadioOptionHolder) {
        super.bind(holder)

        holder.textPrice.text = price
        holder.textPrice.isEnabled = isEnabled

        // Only an empty price hides the price text; a price made only of spaces is still shown.
        if (price.isEmpty()) holder.textPrice.visibility = View.GONE
        else holder.textPrice.visibility = View.VISIBLE

        holder.rbtnOption.text = option
        holder.rbtnOption.isChecked = isChecked
        holder.rbtnOption.isEnabled = isEnabled
        holder.container.isEnabled = isEnabled
        // Clicks are handled on the whole container. The enabled flag is applied to the container
        // and to the radio button, and the radio button gets no listener of its own here.
        holder.container.setOnClickListener(clickListener)
    }

    class RadioOptionHolder : KotlinEpoxyHolder() {
        val rbtnOption by bind<MaterialRadioButton>(R.id.rbtn_option)
        val textPrice by bind<MaterialTextView>(R.id.text_price)
        val container by bind<ConstraintLayout>(R.id.container)
    }
}
