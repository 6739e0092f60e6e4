/*
 * Supplies CreationExtras for an activity-scoped view model, preferring what the optional function
 * returns.
 */
package com.zaldedex.mydeal.features.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CartFragmentActivityCreationExtras(
    private val function: (() -> CreationExtras?)?, private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val function = function
        var a: CreationExtras?
        if (function != null) {
            a = function.invoke()
            // A null function or a null result falls through to the activity's default extras.
            if (a != null) return a
        }
        a = fragment.requireActivity().defaultViewModelCreationExtras
        return a
    }
}
