// Stand-in for com.daimajia.swipe:library (not served by the registry): a layout that remembers
// whether its drawer is open; only the members the app calls.
package com.daimajia.swipe

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class Status { Middle, Open, Close }

    var openStatus: Status = Status.Close
        private set

    fun open() {
        openStatus = Status.Open
    }

    fun close() {
        openStatus = Status.Close
    }
}
