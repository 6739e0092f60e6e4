/*
 * Handles product details events for the fragment: fetched details go back to the view model with
 * the login state, and a created share URL goes to the fragment to dispatch.
 */
package com.zaldedex.mydeal.features.productdetails

import kotlinx.coroutines.flow.FlowCollector

internal class ProductDetailsEventCollector(
    private val fragment: ProductDetailsFragment,
) : FlowCollector<ProductDetailsEvent> {
    override suspend fun emit(value: ProductDetailsEvent) {
        // A login state not yet set counts as logged out; other event types are dropped.
        when (value) {
            is ProductDetailsEvent.ProductDetailsFetched -> {
                (fragment.viewModel as ProductDetailsViewModel).updateDetails(
                    productDetailsVo = value.details,
                    isLoggedIn =
                        fragment.mainViewModel.isLoggedIn.value ?: false,
                )
            }
            is ProductDetailsEvent.UrlToShareCreated -> {
                fragment.dispatchShareUrl(urlToShare = value.urlToShare)
            }
            else -> return
        }
    }
}
