/*
 * An EpoxyRecyclerView that keeps its view pool to itself instead of sharing one with other lists
 * in the same Context.
 */
package com.zaldedex.mydeal.account.trackorder

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

class CustomEpoxyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : EpoxyRecyclerView(context, attrs, defStyle) {

    override fun shouldShareViewPoolAcrossContext(): Boolean {
        return false
    }

}
