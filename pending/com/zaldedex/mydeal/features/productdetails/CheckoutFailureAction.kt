/*
 * Sets the view model's checkoutState to a new Event wrapping Resource.Error of the stored error,
 * replacing the current value.
 */
package com.zaldedex.mydeal.features.productdetails

import app.ui.extensions.Resource
import com.zaldedex.mydeal.utils.Event

internal class CheckoutFailureAction(
    private val viewModel: ProductDetailsViewModel,
    private val error: Throwable,
) : () -> Unit {
    override fun invoke() {
        viewModel.checkoutState.value = Event(Resource.Error(error))
    }
}
