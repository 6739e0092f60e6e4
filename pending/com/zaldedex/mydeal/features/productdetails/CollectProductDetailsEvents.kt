/*
 * Suspends while every view model product details event goes to ProductDetailsEventCollector.
 */
package com.zaldedex.mydeal.features.productdetails

internal suspend fun ProductDetailsFragment.collectProductDetailsEvents() {
    (viewModel as ProductDetailsViewModel).productDetailsEvents().collect(ProductDetailsEventCollector(this))
}
