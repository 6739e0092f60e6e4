/*
 * Binds a fixed index to a deal callback, exposing it as a one-argument function.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import app.product.vo.ProductItemVO

private class DealClickDispatcher(
        private val onDeal: (ProductItemVO, Int) -> Unit,
        private val index: Int
) : Function1<ProductItemVO, Unit> {
    override fun invoke(deal: ProductItemVO) = onDeal(deal, index)
}
