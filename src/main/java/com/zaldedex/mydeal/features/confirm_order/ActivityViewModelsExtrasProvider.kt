package com.zaldedex.mydeal.features.confirm_order

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelsExtrasProvider(
    private val function: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        if (function != null) {
            // The producer runs on every call and nothing is cached; the activity is needed only
            // when it gives null.
            val extras = function.invoke()
            if (extras != null) {
                return extras
            }
        }
        // Falls back to the activity's extras when no producer is given or it yields none
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
