/*
 * Handles clicks on the product page's loader button by reading its current label: the add-to-cart
 * label adds to cart, anything else opens the cart.
 */
package com.zaldedex.mydeal.features.productdetails

import android.view.View
import com.zaldedex.module.common.widget.CustomButtonWithLoader
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.mydeal.R

internal class ButtonClickAction(
    private val loader: CustomButtonWithLoader,
    private val fragment: ProductDetailsFragment,
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Only an exact match with the add-to-cart string adds; any other label opens the cart.
        if (loader.labelText == fragment.getString(R.string.common_btn_add_to_cart)) {
            (fragment.viewModel as ProductDetailsViewModel).addToCart()
        } else {
            fragment.navigateToCartFromIcon(NavigationOrigin.ORIGIN_PDP_ADD_TO_CART)
        }
    }
}
