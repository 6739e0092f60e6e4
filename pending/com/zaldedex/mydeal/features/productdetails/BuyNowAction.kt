/*
 * Starts the fragment's buy-now flow with the id of the selected variant's selection.
 */
package com.zaldedex.mydeal.features.productdetails

import selection.SelectedVariant

internal class BuyNowAction(
    private val fragment: ProductDetailsFragment,
    private val variant: SelectedVariant
) : () -> Unit {
    override fun invoke() {
        fragment.startBuyNow(variant.selection.id)
    }
}
