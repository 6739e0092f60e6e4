/*
 * Requests the cart details again by calling viewModel.getCartDetails.
 */
package com.zaldedex.mydeal.features.productdetails

internal class RefreshCartAction(
    private val viewModel: ProductDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.getCartDetails()
    }
}
