/*
 * Runs checkout again by passing the stored redirectUrl back to viewModel.checkout.
 */
package com.zaldedex.mydeal.features.productdetails

internal class CheckoutRetryAction(
    private val viewModel: ProductDetailsViewModel,
    private val redirectUrl: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.checkout(redirectUrl)
    }
}
