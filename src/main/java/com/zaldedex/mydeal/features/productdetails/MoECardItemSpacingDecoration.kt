/*
 * Epoxy spacing decorator that keeps the base offsets for every item and, for card image items
 * only, sets a fixed left and right spacing.
 */
package com.zaldedex.mydeal.features.productdetails

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyItemSpacingDecorator
import com.airbnb.epoxy.EpoxyViewHolder
import com.zaldedex.mydeal.features.common.item.MoECardImageItem

class MoECardItemSpacingDecoration(private val spacing: Int) : EpoxyItemSpacingDecorator() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Assumes each child's holder is an EpoxyViewHolder; any other holder type fails the cast.
        val viewHolder = parent.getChildViewHolder(view) as EpoxyViewHolder
        viewHolder.model.let { model ->
            // Only MoEngage card items get horizontal spacing
            if (model is MoECardImageItem) {
                // Top and bottom keep the base offsets. With spacing 8, each card gets 8 per side,
                // so two adjacent cards sit 16 apart.
                outRect.right = spacing
                outRect.left = spacing
            }
        }
    }
}
