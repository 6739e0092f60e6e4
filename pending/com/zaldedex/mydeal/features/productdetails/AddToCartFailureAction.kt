/*
 * Each time it is invoked, the stored error is emitted as a Resource.Error on the view model's
 * variantSelectionSubject.
 */
package com.zaldedex.mydeal.features.productdetails

import app.ui.extensions.Resource

internal class AddToCartFailureAction(
    private val viewModel: ProductDetailsViewModel,
    private val error: Throwable,
) : () -> Unit {
    override fun invoke() {
        viewModel.variantSelectionSubject.onNext(Resource.Error(error))
    }
}
