/*
 * Epoxy model for a divider row. Each bind zeroes the container's padding, so whatever padding the
 * view had is cleared, then requests a new layout pass.
 */
package ui.radio

import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder

abstract class DividerModel : EpoxyModelWithHolder<DividerModel.DividerHolder>() {
    override fun bind(holder: DividerHolder) {
        super.bind(holder)

        // clear any padding on the divider container
        holder.dividerContainer.setPadding(
            0, 0, 0, 0
        )

        holder.dividerContainer.requestLayout()
    }

    class DividerHolder : KotlinEpoxyHolder() {
        val dividerContainer by bind<LinearLayoutCompat>(R.id.dividerContainer)
    }
}
