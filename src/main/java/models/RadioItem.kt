package models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.google.android.material.radiobutton.MaterialRadioButton
import com.zaldedex.mydeal.R

/**
 * One radio option row: its text (put into the wrapper string when one is given), checked or not,
 * and what a tap on the row does.
 */
class RadioItem : EpoxyModel<View>() {
    private var wrapperTxtResId: Int = -1
    private var text: String = ""
    private var checked: Boolean = false
    private var onItemClick: () -> Unit = {}

    fun id(key: CharSequence, index: Int) = apply { id(key, index.toLong()) }

    fun wrapperTxtResId(resId: Int) = apply { wrapperTxtResId = resId }

    fun text(value: String) = apply { text = value }

    fun checked(value: Boolean) = apply { checked = value }

    fun onItemClick(listener: () -> Unit) = apply { onItemClick = listener }

    override fun getDefaultLayout(): Int = R.layout.item_radio_option

    override fun bind(view: View) {
        val option = view.findViewById<MaterialRadioButton>(R.id.rbtn_option)
        option.text = if (wrapperTxtResId != -1) view.context.getString(wrapperTxtResId, text) else text
        option.isChecked = checked
        view.setOnClickListener { onItemClick() }
    }
}

inline fun ModelCollector.radio(modelInitializer: RadioItem.() -> Unit) {
    add(RadioItem().apply { modelInitializer() })
}
