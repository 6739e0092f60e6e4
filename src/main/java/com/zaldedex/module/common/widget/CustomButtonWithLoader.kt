package com.zaldedex.module.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A button showing a label with an optional leading icon, or a progress spinner (with an optional
 * loading text) while its work runs. Clicks go to this view.
 */
class CustomButtonWithLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val label = TextView(context).apply {
        gravity = Gravity.CENTER
        isClickable = false
    }

    private val loader = ProgressBar(context).apply {
        isIndeterminate = true
        visibility = View.GONE
    }

    private var icon: Drawable? = null
    private var savedLabel: CharSequence = ""

    /** The label shown when not loading. */
    val labelText: String
        get() = savedLabel.toString()

    init {
        isClickable = true
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(loader, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setLabelText(text: String) {
        savedLabel = text
        if (loader.visibility != View.VISIBLE) label.text = text
    }

    fun setIcon(drawable: Drawable) {
        icon = drawable
        label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    /** Shows this button. */
    fun showLoader() {
        visibility = View.VISIBLE
    }

    /**
     * While loading the spinner shows, the button takes no clicks and the label shows [loadingText]
     * (or nothing); afterwards the saved label and icon come back.
     */
    fun setLoading(isLoading: Boolean, loadingText: String? = null) {
        isEnabled = !isLoading
        if (isLoading) {
            loader.visibility = View.VISIBLE
            label.text = loadingText.orEmpty()
            label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            loader.visibility = View.GONE
            label.text = savedLabel
            label.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
    }
}
