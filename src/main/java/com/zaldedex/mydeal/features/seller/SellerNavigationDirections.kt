/*
 * Builds the navigation commands for the seller feature: companion factory functions fill in
 * defaults and return private data classes typed only as NavDirections. Each class pairs a fixed
 * global action ID with an arguments Bundle that is rebuilt on every read, so the two actions
 * share no state and need no call order.
 */
package com.zaldedex.mydeal.features.seller

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zaldedex.module.domain.core.NavigationOrigin
import java.io.Serializable

class SellerNavigationDirections {
    companion object {
        /**
         * Only productListing, productType and origin are required; for example
         * actionToCategoryListing(5, null, origin) yields productListing=5, four null string
         * entries and categoryIdRefinement=0.
         */
        fun actionToCategoryListing(
            productListing: Int,
            productType: String?,
            origin: NavigationOrigin,
            productSearch: String? = null,
            payload: String? = null,
            queryForAnalytics: String? = null,
            categoryIdRefinement: Int = 0,
        ): NavDirections =
            ActionToCategoryListing(
                productListing,
                productType,
                origin,
                productSearch,
                payload,
                queryForAnalytics,
                categoryIdRefinement,
            )

        /**
         * Only productId is required; the rest default to isAutoAddToCart=false, productLinkType=2
         * and null for every string.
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
                productId,
                isAutoAddToCart,
                variantId,
                productLinkType,
                productSearch,
                productUrl,
                queryId,
                sortKey,
                position
            )
    }

    /**
     * Kept private so callers depend only on NavDirections; being a data class, two instances with
     * the same values compare equal.
     */
    private data class ActionToCategoryListing(
        val productListing: Int,
        val productType: String?,
        val origin: NavigationOrigin,
        val productSearch: String?,
        val payload: String?,
        val queryForAnalytics: String?,
        val categoryIdRefinement: Int,
    ) : NavDirections {
        override val actionId: Int = com.zaldedex.ids.R.id.action_global_category_listing_fragment

        /**
         * A new Bundle is built on each read, and null strings are still stored as null entries
         * under their keys rather than left out.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("productListing", productListing)
                result.putString("productType", productType)
                result.putString("productSearch", productSearch)
                result.putString("payload", payload)
                result.putString("queryForAnalytics", queryForAnalytics)
                result.putInt("categoryIdRefinement", categoryIdRefinement)
                // The origin is stored as Parcelable or Serializable, whichever NavigationOrigin implements
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putParcelable("origin", origin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putSerializable("origin", origin as Serializable)
                } else {
                    // Thrown only when arguments is read, not when the direction is built, and
                    // only if NavigationOrigin matches neither interface.
                    throw UnsupportedOperationException(
                        NavigationOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Every field is a primitive or a nullable String, so no Parcelable or Serializable branch is
     * needed here.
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
        override val actionId: Int = com.zaldedex.ids.R.id.action_global_product_details_fragment

        /**
         * Keys are fixed strings, so renaming one changes which name a reader must use to find the
         * value.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isAutoAddToCart", isAutoAddToCart)
                result.putInt("productId", productId)
                result.putString("variantId", variantId)
                result.putInt("productLinkType", productLinkType)
                result.putString("productSearch", productSearch)
                result.putString("productUrl", productUrl)
                result.putString("queryId", queryId)
                result.putString("sortKey", sortKey)
                result.putString("position", position)
                return result
            }
    }
}
