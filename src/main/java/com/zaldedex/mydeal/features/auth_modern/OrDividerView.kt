/*
 * Inflates view_or_divider into itself when constructed, so the layout's views become children of
 * this LinearLayout with no extra wrapper.
 */
package com.zaldedex.mydeal.features.auth_modern

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zaldedex.mydeal.R

/** "or" line placed between the button groups of SocialAuthButtonContainer. */
class OrDividerView(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_or_divider, this, true)
    }
}
