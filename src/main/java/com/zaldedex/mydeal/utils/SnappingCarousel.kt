/*
 * Epoxy carousel with a horizontal linear layout that uses LinearSnapHelper to snap the closest
 * item into place after a fling or scroll.
 */
package com.zaldedex.mydeal.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper
import com.airbnb.epoxy.Carousel

class SnappingCarousel @JvmOverloads constructor(
    context: Context
) : Carousel(context) {

    init {
        isNestedScrollingEnabled = false
        val snapHelper: SnapHelper = LinearSnapHelper()
        // attachToRecyclerView throws if a fling listener is already set, so any listener set
        // during base construction is cleared first.
        onFlingListener = null
        snapHelper.attachToRecyclerView(this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    fun setScrollingListener(listener: RecyclerView.OnScrollListener?) {
        listener?.let { addOnScrollListener(it) }
    }
}
