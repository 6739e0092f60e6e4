package com.zaldedex.mydeal.features.cart

// Ignores the emitted value.
object CartFragmentSetUpViewModelObserver10 : Function1<Boolean?, Unit> {
    /**
     * Null is accepted as well; every value, including null, is dropped.
     */
    override fun invoke(b: Boolean?) {
    }
}
