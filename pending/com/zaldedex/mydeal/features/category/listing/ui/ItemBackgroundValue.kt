package com.zaldedex.mydeal.features.category.listing.ui

import A.c_2
import A.k_2
import A.w_2

/**
 * Identical to ItemColorValue: w_2.a on item.a(), then passed to c_2.a.
 */
private object ItemBackgroundValue : Function1<k_2, Any?> {
    fun getItemBackgroundValue(item: k_2) = w_2.a(item.a())

    override fun invoke(scope: k_2) = c_2.a(getItemBackgroundValue(scope))
}
