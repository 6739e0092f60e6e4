/*
 * Epoxy carousel that scrolls items in a single horizontal row, with nested scrolling off and no
 * snap helper.
 */
package com.zaldedex.mydeal.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

class HorizontalCarousel @JvmOverloads constructor(
    context: Context
) : Carousel(context) {

    init {
        isNestedScrollingEnabled = false
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun getSnapHelperFactory(): SnapHelperFactory? {
        return null
    }

    /**
     * The listener is added rather than replaced, so each call stacks another one, and null is
     * ignored.
     */
    fun setScrollingListener(listener: RecyclerView.OnScrollListener?) {
        listener?.let { addOnScrollListener(it) }
    }
}
