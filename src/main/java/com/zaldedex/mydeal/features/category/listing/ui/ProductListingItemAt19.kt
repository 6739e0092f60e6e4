package com.zaldedex.mydeal.features.category.listing.ui

import app.product.vo.ProductItemVO

class ProductListingItemAt19(
    private val products: List<ProductItemVO>
) : (Int) -> Any? {
    // Reads the item at the index; no content type is reported for it.
    fun itemAt(index: Int): Any? {
        // An index outside products throws here, before null is ever returned.
        products[index]
        return null
    }

    override fun invoke(index: Int): Any? = itemAt(index)
}
