/*
 * Runs the buy-now flow again by calling viewModel.buyNow.
 */
package com.zaldedex.mydeal.features.productdetails

internal class BuyNowRetryAction(
    private val viewModel: ProductDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.buyNow()
    }
}
