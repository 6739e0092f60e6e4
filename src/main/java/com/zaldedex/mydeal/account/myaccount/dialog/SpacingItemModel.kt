/*
 * Produces an empty spacer row whose size comes from padding. `bind` passes the two dp attributes
 * to the holder, which converts them to pixels and applies them as left and top padding.
 */
package com.zaldedex.mydeal.account.myaccount.dialog

import android.widget.FrameLayout
import app.ui.extensions.dpToPx
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.mydeal.account.R

@EpoxyModelClass
abstract class SpacingItemModel : EpoxyModelWithHolder<SpacingItemModel.SpacingItemHolder>() {
    @EpoxyAttribute
    var heightInDp: Float = 0F

    @EpoxyAttribute
    var widthInDp: Float = 0F

    override fun bind(holder: SpacingItemHolder) {
        super.bind(holder)
        holder.applySpacingDp(heightInDp, widthInDp)
    }

    override fun getDefaultLayout(): Int = R.layout.item_spacing

    class SpacingItemHolder : KotlinEpoxyHolder() {
        private val viewSpacing by bind<FrameLayout>(R.id.view_spacing)

        /**
         * Width becomes left padding and height becomes top padding, while right and bottom keep
         * their current values. The pixel values are truncated by `toInt`, so 1.5 px becomes 1.
         */
        fun applySpacingDp(heightInDp: Float, widthInDp: Float) {
            viewSpacing.setPadding(
                context.dpToPx(widthInDp).toInt(),
                context.dpToPx(heightInDp).toInt(),
                viewSpacing.paddingRight,
                viewSpacing.paddingBottom
            )
        }
    }
}
