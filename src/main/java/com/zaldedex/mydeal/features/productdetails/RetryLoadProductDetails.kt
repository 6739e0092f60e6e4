/*
 * A no-argument callback that retries by passing its stored path to loadProductDetailsViaUrl.
 */
package com.zaldedex.mydeal.features.productdetails

internal class RetryLoadProductDetails(
    private val viewModel: ProductDetailsViewModel,
    private val path: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadProductDetailsViaUrl(path)
    }
}
