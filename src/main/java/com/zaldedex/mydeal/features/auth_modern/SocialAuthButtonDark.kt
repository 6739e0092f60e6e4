/*
 * A dark-styled twin of SocialAuthButton that inflates button_social_auth_dark, applies the medium
 * font to the label, and relays debounced taps on layoutTextView to a SocialAuthButtonDarkListener
 * set later. SocialAuthButtonContainer uses it only for the Apple option.
 */
package com.zaldedex.mydeal.features.auth_modern

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zaldedex.mydeal.R
import com.zaldedex.module.common.onDebouncedClick

class SocialAuthButtonDark(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {
    private lateinit var labelView: AppCompatTextView
    private var listener: SocialAuthButtonDarkListener? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.button_social_auth_dark,
            this,
            true
        )

        labelView = findViewById<AppCompatTextView>(R.id.txtLabel).apply {
            typeface = ResourcesCompat.getFont(
                this@SocialAuthButtonDark.context,
                R.font.sf_pro_medium
            )
        }

        // Unlike in the light button, this lookup is not typed as nullable, so the layout is
        // expected to contain layoutTextView.
        findViewById<View>(R.id.layoutTextView)
            .apply {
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
        // The icon replaces any existing compound drawables, sitting on the left at its intrinsic
        // size.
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

    /**
     * A later call replaces the earlier listener, and the tap handler reads it when the click
     * happens.
     */
    fun setListener(listener: SocialAuthButtonDarkListener) {
        this.listener = listener
    }
}
