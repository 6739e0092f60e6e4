/*
 * Binds a fixed index to a (deal, index) callback, so callers that hold only a ProductItemVO still
 * report the index given at construction.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import kotlin.Unit
import app.product.vo.ProductItemVO

internal class DealClickHandler(
    private val handler: (ProductItemVO, Int) -> Unit,
    private val index: Int
) : (ProductItemVO) -> Unit {
    override fun invoke(deal: ProductItemVO) {
        handler(deal, index)
    }
}
