/*
 * Binds a fixed index to a deal-and-flag callback; each call forwards the deal, the flag and that
 * index.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import app.product.vo.ProductItemVO

internal class DealWithFlagDispatcher(
        private val onDeal: (ProductItemVO, Boolean, Int) -> Unit,
        private val index: Int
) : Function2<ProductItemVO, Boolean, Unit> {
    override fun invoke(deal: ProductItemVO, flag: Boolean) = onDeal(deal, flag, index)
}
