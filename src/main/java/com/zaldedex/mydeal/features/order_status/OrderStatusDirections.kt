/*
 * Builds the navigation action that opens product details from the order status screen, packing
 * each product parameter into a Bundle under fixed string keys. Callers can get this action only
 * through the companion factory, because both the outer constructor and the action type are
 * private.
 */
package com.zaldedex.mydeal.features.order_status

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zaldedex.mydeal.R

class OrderStatusDirections private constructor() {
    private data class ActionToProductDetails(
        val productId: Int,
        val isAutoAddToCart: Boolean,
        val variantId: String?,
        val productLinkType: Int,
        val productSearch: String?,
        val productUrl: String?,
        val queryId: String?,
        val sortKey: String?,
        val position: String?
    ) : NavDirections {
        /**
         * The argument keys below must match the argument names declared for this destination in
         * the navigation graph, or the receiving screen will not find them.
         */
        override val actionId: Int = R.id.to_productDetails

        /**
         * The getter builds a new Bundle on every read, and null strings are stored as null
         * entries rather than left out.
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

    companion object {
        /**
         * Only productId is required. By default there is no auto add to cart, the link type is 2,
         * and every optional string is null.
         */
        fun create(
            productId: Int,
            isAutoAddToCart: Boolean = false,
            variantId: String? = null,
            productLinkType: Int = 2,
            productSearch: String? = null,
            productUrl: String? = null,
            queryId: String? = null,
            sortKey: String? = null,
            position: String? = null
        ): NavDirections = ActionToProductDetails(
            productId, isAutoAddToCart, variantId, productLinkType,
            productSearch, productUrl, queryId, sortKey, position
        )
    }
}
