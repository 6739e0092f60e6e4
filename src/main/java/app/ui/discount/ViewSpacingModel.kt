/*
 * Epoxy spacer model: bind converts heightDp and widthDp to pixels and applies them as padding on
 * a FrameLayout inside the item.
 */
package app.ui.discount

import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import app.ui.extensions.dpToPx

abstract class ViewSpacingModel : EpoxyModelWithHolder<ViewSpacingModel.SpacingHolder>() {

    var heightDp: Float = 0F
    /**
     * Writable only from inside this class, unlike heightDp, so it starts at 0.
     */
    var widthDp: Float = 0F
        private set

    override fun bind(holder: SpacingHolder) {
        super.bind(holder)

        holder.applySpacing(heightDp, widthDp)
    }

    class SpacingHolder : KotlinEpoxyHolder() {
        private val viewSpacing: FrameLayout by bind(R.id.view_spacing)

        fun applySpacing(heightInDp: Float, widthInDp: Float) {
            val height = context.dpToPx(heightInDp).toInt()
            val width = context.dpToPx(widthInDp).toInt()
            // Height becomes top padding and width becomes left padding; the pixel values are
            // truncated by toInt, and right and bottom padding keep their current values.
            viewSpacing.setPadding(width, height, viewSpacing.paddingRight, viewSpacing.paddingBottom)
        }
    }
}
