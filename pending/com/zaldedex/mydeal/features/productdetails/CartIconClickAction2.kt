/*
 * Navigates the fragment to the cart from its icon with ORIGIN_PDP_ADD_TO_CART, the same as
 * CartIconClickAction1.
 */
package com.zaldedex.mydeal.features.productdetails

import com.zaldedex.module.domain.core.NavigationOrigin

internal class CartIconClickAction2(private val fragment: ProductDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateToCartFromIcon(NavigationOrigin.ORIGIN_PDP_ADD_TO_CART)
    }
}
