package com.zaldedex.mydeal.features.category.listing.ui

import A.c_2
import A.k_2
import A.w_2

/**
 * Same chain as ItemBackgroundValue, ItemTextValue and ItemBorderValue: w_2.a of item.a(), then
 * c_2.a.
 */
private object ItemColorValue : Function1<k_2, Any?> {
    fun getItemColorValue(item: k_2) = w_2.a(item.a())

    override fun invoke(scope: k_2) = c_2.a(getItemColorValue(scope))
}
