/*
 * Returns the host activity's ViewModelStore; requireActivity throws when the fragment is not
 * attached.
 */
package com.zaldedex.mydeal.features.confirm_order

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelsStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
