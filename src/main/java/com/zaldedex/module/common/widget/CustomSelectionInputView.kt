package com.zaldedex.module.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.onClick
import com.zaldedex.module.common.show
import resources.R

/**
 * A read-only selection row. It shows the chosen value, and a tap on the row is passed to the
 * listener.
 */
class CustomSelectionInputView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Exposed under the same name as in CustomEditText so callers can treat both fields alike.
     */
    val editText: AppCompatTextView
        get() = valueText

    private lateinit var valueText: AppCompatTextView

    private lateinit var hintTop: AppCompatTextView
    private lateinit var errorText: AppCompatTextView
    private lateinit var passwordLayout: ConstraintLayout

    private lateinit var inputLayout: LinearLayoutCompat

    private var listener: SelectionInputListener? = null

    private var enabled = true

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_selection_inputview, this, true)

        (
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.edittext_attribute,
                0,
                0
            )
            ).apply {
            // Set the values from XML to the view attrs
            val hint = getString(R.styleable.edittext_attribute_hint)

            enabled = getBoolean(R.styleable.edittext_attribute_enabled, true)

            // initialize views
            valueText = findViewById(R.id.edittextInput)
            hintTop = findViewById(R.id.txtHintTop)
            errorText = findViewById(R.id.txtError)
            inputLayout = findViewById(R.id.etLayout)
            passwordLayout = findViewById(R.id.layoutPassword)

            // give the inner text view a unique id
            valueText.id = View.generateViewId()

            // Only the text view is disabled. A tap on the row still reaches the listener.
            valueText.isEnabled = enabled

            hintTop.text = hint
            hintTop.hide()
            valueText.hint = hint

            inputLayout.onClick {
                listener?.onClicked()
            }
            recycle()
        }
    }

    fun isErrorVisible(): Boolean {
        return errorText.isVisible
    }

    fun clearError() {
        errorText.hide()
        hintTop.setTextColor(ContextCompat.getColor(context, R.color.text_normal))
    }

    fun showError(message: String) {
        errorText.text = message
        errorText.show()
        errorText.setTextColor(ContextCompat.getColor(context, R.color.text_error))
    }

    /**
     * Empty text hides the top hint, but non-empty text does not show it. Use setTextWithHintTop
     * for that.
     */
    fun setText(text: String) {
        valueText.text = text

        if (text.isEmpty()) {
            hintTop.hide()
        }
    }

    fun getText(): String {
        return valueText.text.toString()
    }

    fun setInputBackground(drawable: Drawable) {
        passwordLayout.background = drawable
    }

    fun setInputType(type: Int) {
        valueText.inputType = type
    }

    fun setListener(listener: SelectionInputListener) {
        this.listener = listener
    }

    // only for non-empty text: shows the top hint and sets the text
    fun setTextWithHintTop(text: String) {
        // Empty input is ignored, so the previous value and hint state stay. Use setText to clear.
        if (text.isNotEmpty()) {
            hintTop.show()
            valueText.text = text
        }
    }
}
