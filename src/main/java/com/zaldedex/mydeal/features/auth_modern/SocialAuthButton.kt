/*
 * Inflates one social sign-in row, sets its label font, and forwards debounced taps on the row to
 * a listener set later. setLabelAndIcon fills the label text and puts the icon before it.
 * SocialAuthButtonContainer creates these rows for Facebook and Google.
 */
package com.zaldedex.mydeal.features.auth_modern

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zaldedex.mydeal.R
import com.zaldedex.module.common.onDebouncedClick

class SocialAuthButton(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {
    private lateinit var labelView: AppCompatTextView
    private var listener: SocialAuthButtonListener? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.button_social_auth,
            this,
            true
        )

        labelView = findViewById<AppCompatTextView>(R.id.txtLabel).apply {
            typeface = ResourcesCompat.getFont(
                this@SocialAuthButton.context,
                R.font.sf_pro_medium
            )
        }

        // Taps are caught on the layoutTextView container rather than on the label alone, and
        // nothing is wired if the layout has no such view.
        findViewById<LinearLayout?>(R.id.layoutTextView)
            ?.apply {
                onDebouncedClick {
                    listener?.onClick()
                }
            }
    }

    fun setLabelAndIcon(
        label: String,
        resIcon: Int
    ) {
        labelView.text = label
        // Only the left drawable is set, at its intrinsic size, and passing null for the other
        // three clears them.
        labelView.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                labelView.context,
                resIcon
            ),
            null,
            null,
            null
        )
    }

    fun setListener(listener: SocialAuthButtonListener) {
        this.listener = listener
    }
}
