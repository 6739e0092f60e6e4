/*
 * When invoked, turns off shouldShowProductRelatedComponents in the view model's UI state, keeping
 * every other field, then passes the stored throwable on.
 */
package com.zaldedex.mydeal.features.productdetails

internal class ProductDetailsErrorAction(
    private val viewModel: ProductDetailsViewModel,
    private val throwable: Throwable
) : Function0<Unit> {
    override fun invoke() {
        viewModel.uiState.value =
            viewModel.uiState.value.copy(shouldShowProductRelatedComponents = false)
        oj.a_2.a.d(throwable)
    }
}
