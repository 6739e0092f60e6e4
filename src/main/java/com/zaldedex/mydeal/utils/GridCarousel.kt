/*
 * Epoxy carousel that lays items out in a horizontally scrolling grid of two rows, with nested
 * scrolling off and no snapping, since the snap helper factory is null.
 */
package com.zaldedex.mydeal.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

class GridCarousel @JvmOverloads constructor(
    context: Context
) : Carousel(context) {

    init {
        isNestedScrollingEnabled = false
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
    }

    override fun getSnapHelperFactory(): SnapHelperFactory? {
        return null
    }
}
