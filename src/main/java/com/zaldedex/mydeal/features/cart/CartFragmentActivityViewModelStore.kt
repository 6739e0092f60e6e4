/*
 * Returns the host activity's ViewModelStore, so resulting view models are shared at activity
 * scope.
 */
package com.zaldedex.mydeal.features.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class CartFragmentActivityViewModelStore(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
