/*
 * Supplies the host activity's ViewModelStore; requireActivity throws IllegalStateException if the
 * fragment has no activity.
 */
package com.zaldedex.mydeal.features.productdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
