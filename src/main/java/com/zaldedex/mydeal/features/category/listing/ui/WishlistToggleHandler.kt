/*
 * Binds a fixed index to a (deal, flag, index) callback: the deal and the Boolean pass through
 * unchanged, and the index given at construction is appended.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import kotlin.Unit
import app.product.vo.ProductItemVO

internal class WishlistToggleHandler(
    private val handler: (ProductItemVO, Boolean, Int) -> Unit,
    private val index: Int
) : (ProductItemVO, Boolean) -> Unit {
    override fun invoke(
        deal: ProductItemVO,
        bool: Boolean
    ) {
        handler(deal, bool, index)
    }
}
