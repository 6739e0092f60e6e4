/*
 * Feeds the fragment's UI, shipping and reviews state streams into it, with each stream collected
 * concurrently.
 */
package com.zaldedex.mydeal.features.productdetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts one coroutine per view-model output in the given scope.
internal class SetupOutputsCollector(private val fragment: ProductDetailsFragment) {
    /**
     * Returns as soon as all three are launched; they run until the receiver scope is cancelled or
     * their flows end.
     */
    suspend fun CoroutineScope.collectOutputs() {
        launch { fragment.collectUiState() }
        // Throws ClassCastException unless viewModel is a ProductDetailsViewModel.
        launch { (fragment.viewModel as ProductDetailsViewModel).shippingState.collect(ShippingStateCollector(fragment)) }
        launch { (fragment.viewModel as ProductDetailsViewModel).reviewsUiState.collect(ProductReviewsUiStateCollector(fragment)) }
    }
}
