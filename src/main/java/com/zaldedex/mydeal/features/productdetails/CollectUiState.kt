/*
 * Suspends while UiStateCollector renders each details state.
 */
package com.zaldedex.mydeal.features.productdetails

internal suspend fun ProductDetailsFragment.collectUiState() {
    (viewModel as ProductDetailsViewModel).detailsStateFlow.collect(UiStateCollector(this))
}
