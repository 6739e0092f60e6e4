/*
 * Epoxy model that binds a tip text view, passing the tip string and an underlined phrase to
 * applyUnderlineWords and routing that call's callback to onHyperlinkClicked, which the owner must
 * assign first.
 */
package com.zaldedex.mydeal.features.edr.item

import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.mydeal.R
import com.google.android.material.textview.MaterialTextView
import app.ui.extensions.applyUnderlineWords

abstract class EdrTipItem : EpoxyModelWithHolder<EdrTipItem.TipHolder>() {
    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException,
     * which happens only when the callback below runs.
     */
    lateinit var onHyperlinkClicked: () -> Unit

    override fun bind(holder: TipHolder) {
        super.bind(holder)

        with(holder.tvTip) {
            text = context.getString(R.string.label_view_rewards_pts)
                .applyUnderlineWords(
                    context,
                    2131296262,
                    arrayOf(context.getString(R.string.label_view_rewards_pts_underlined)),
                    ContextCompat.getColor(context, 2131100648)
                ) {
                    onHyperlinkClicked.invoke()
                }

            // LinkMovementMethod lets the TextView pass taps to clickable spans in its text, which
            // would otherwise ignore them.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    inner class TipHolder : KotlinEpoxyHolder() {
        val tvTip: MaterialTextView by bind(R.id.tv_tip)
    }
}
