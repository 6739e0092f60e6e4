/*
 * Builds the navigation action from the wishlist to product details. The companion function fills
 * in defaults, and the private data class turns the values into the argument Bundle under fixed
 * keys.
 */
package com.zaldedex.mydeal.features.wishlist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zaldedex.mydeal.R

class WishListFragmentDirections {
    companion object {
        /**
         * Only productId is required; for example actionToProductDetails(42) yields
         * productLinkType 2, isAutoAddToCart false and null for every string.
         */
        fun actionToProductDetails(
            productId: Int,
            isAutoAddToCart: Boolean = false,
            variantId: String? = null,
            productLinkType: Int = 2,
            productSearch: String? = null,
            productUrl: String? = null,
            queryId: String? = null,
            sortKey: String? = null,
            position: String? = null,
        ): NavDirections =
            ActionToProductDetails(
                productId = productId,
                isAutoAddToCart = isAutoAddToCart,
                variantId = variantId,
                productLinkType = productLinkType,
                productSearch = productSearch,
                productUrl = productUrl,
                queryId = queryId,
                sortKey = sortKey,
                position = position,
            )
    }

    /**
     * Being a data class gives value equality, so two actions with the same arguments compare
     * equal.
     */
    private data class ActionToProductDetails(
        val productId: Int,
        val isAutoAddToCart: Boolean,
        val variantId: String?,
        val productLinkType: Int,
        val productSearch: String?,
        val productUrl: String?,
        val queryId: String?,
        val sortKey: String?,
        val position: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_productDetails
        /**
         * The getter builds a fresh Bundle on each read, and null strings are stored as null
         * entries under their keys rather than left out.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isAutoAddToCart", isAutoAddToCart)
                putInt("productId", productId)
                putString("variantId", variantId)
                putInt("productLinkType", productLinkType)
                putString("productSearch", productSearch)
                putString("productUrl", productUrl)
                putString("queryId", queryId)
                putString("sortKey", sortKey)
                putString("position", position)
            }
    }
}
