/*
 * Renders each shipping state: the controller gets the state, and both buttons are disabled while
 * freight is being calculated.
 */
package com.zaldedex.mydeal.features.productdetails

import kotlinx.coroutines.flow.FlowCollector
import app.product.ProductDetailsShippingUiState

internal class ShippingStateCollector(
    private val fragment: ProductDetailsFragment,
) : FlowCollector<ProductDetailsShippingUiState> {
    override suspend fun emit(value: ProductDetailsShippingUiState) {
        fragment.controller.setShippingUiState(value)
        // The buttons re-enable as soon as a state arrives with the flag false.
        fragment.binding.primaryButton.isEnabled = !value.isCalculatingFreight
        fragment.binding.loadingButton.isEnabled = !value.isCalculatingFreight
        fragment.binding.loadingButton.showLoader()
    }
}
