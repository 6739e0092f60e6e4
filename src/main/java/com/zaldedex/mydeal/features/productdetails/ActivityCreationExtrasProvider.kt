/*
 * Supplies view-model creation extras from the optional function, falling back to the host
 * activity's defaults when it is absent or returns null.
 */
package com.zaldedex.mydeal.features.productdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val function: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        function?.let {
            return it.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
        // Reached only when no function was given; requireActivity throws if detached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
