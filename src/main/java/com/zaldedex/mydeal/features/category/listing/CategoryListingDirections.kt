/*
 * Builds the NavDirections used to leave the category listing screen. Each companion factory fills
 * in default values and wraps the arguments in a private data class. That class reports a fixed
 * action id and packs its fields into a Bundle under string keys, which the destination must read
 * back under the same names. A NavigationOrigin is stored as a Parcelable when its class
 * implements Parcelable, otherwise as a Serializable, and otherwise reading the arguments throws.
 * Data class equality lets two directions with equal arguments compare equal.
 */
package com.zaldedex.mydeal.features.category.listing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.mydeal.R
import java.io.Serializable

class CategoryListingDirections {
    
    /**
     * This class carries the same seven fields and the same Bundle keys as the redirect class
     * below; only the action id differs, so a key change must be made in both.
     */
    private data class ActionToCategoryListing(
        private val productListing: Int,private val productType: String?,private val origin: NavigationOrigin,private val productSearch: String?,private val payload: String?,private val queryForAnalytics: String?,private val categoryIdRefinement: Int
    ) : NavDirections {
        /**
         * NavController resolves this id against the current destination's actions, so the
         * navigation graph must declare it where this screen navigates.
         */
        override val actionId = R.id.actionToCategoryListing

        override val arguments: Bundle
                @Suppress("CAST_NEVER_SUCCEEDS")
                get() {
            val result = Bundle()
            result.putInt("productListing", this.productListing)
                result.putString("productType", this.productType)
                result.putString("productSearch", this.productSearch)
                result.putString("payload", this.payload)
                result.putString("queryForAnalytics", this.queryForAnalytics)
                result.putInt("categoryIdRefinement", this.categoryIdRefinement)
                // The check tests the declared class NavigationOrigin, not the runtime object, so
                // every call takes the same branch. Parcelable is tested first, so a type
                // implementing both is stored with putParcelable. An enum that is not Parcelable
                // takes the Serializable branch, because Java enums are Serializable.
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putParcelable("origin", this.origin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putSerializable("origin", this.origin as Serializable)
                } else {
                    // This throws when the arguments are read, not when the factory builds the
                    // directions object, so a bad NavigationOrigin type only fails at navigation
                    // time.
                    throw UnsupportedOperationException(NavigationOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            return result
        }
    }

    
    private data class ActionToCategoryListingRedirect(
        private val productListing: Int,private val productType: String?,private val origin: NavigationOrigin,private val productSearch: String?,private val payload: String?,private val queryForAnalytics: String?,private val categoryIdRefinement: Int
    ) : NavDirections {
        override val actionId = R.id.actionToCategoryListingRedirect

        override val arguments: Bundle
                @Suppress("CAST_NEVER_SUCCEEDS")
                get() {
            val result = Bundle()
            result.putInt("productListing", this.productListing)
                result.putString("productType", this.productType)
                result.putString("productSearch", this.productSearch)
                result.putString("payload", this.payload)
                result.putString("queryForAnalytics", this.queryForAnalytics)
                result.putInt("categoryIdRefinement", this.categoryIdRefinement)
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putParcelable("origin", this.origin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putSerializable("origin", this.origin as Serializable)
                } else {
                    throw UnsupportedOperationException(NavigationOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            return result
        }
    }

    
    /**
     * Product details carries no NavigationOrigin, so its getter has no branch that can throw.
     */
    private data class ActionToProductDetails(
        private val productId: Int,private val isAutoAddToCart: Boolean,private val variantId: String?,private val productLinkType: Int,private val productSearch: String?,private val productUrl: String?,private val queryId: String?,private val sortKey: String?,private val position: String?
    ) : NavDirections {
        override val actionId = R.id.actionToProductDetails

        override val arguments: Bundle
                @Suppress("CAST_NEVER_SUCCEEDS")
                get() {
            val result = Bundle()
            // Put order does not matter because a Bundle is a keyed map; only the key strings must
            // match the receiving side.
            result.putBoolean("isAutoAddToCart", this.isAutoAddToCart)
                result.putInt("productId", this.productId)
                result.putString("variantId", this.variantId)
                result.putInt("productLinkType", this.productLinkType)
                result.putString("productSearch", this.productSearch)
                result.putString("productUrl", this.productUrl)
                result.putString("queryId", this.queryId)
                result.putString("sortKey", this.sortKey)
                result.putString("position", this.position)
            return result
        }
    }

    
    /**
     * The seller profile action packs the origin the same way as the listing actions, next to the
     * seller id and nullable URL.
     */
    private data class ActionToSellerProfileFragment(
        private val sellerId: Int,private val origin: NavigationOrigin,private val sellerUrl: String?
    ) : NavDirections {
        override val actionId = R.id.actionToSellerProfileFragment

        override val arguments: Bundle
                @Suppress("CAST_NEVER_SUCCEEDS")
                get() {
            val result = Bundle()
            result.putInt("sellerId", this.sellerId)
                result.putString("sellerUrl", this.sellerUrl)
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putParcelable("origin", this.origin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putSerializable("origin", this.origin as Serializable)
                } else {
                    throw UnsupportedOperationException(NavigationOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            return result
        }
    }

    
    /**
     * soltaVel is a single nullable String argument with no defaults.
     */
    private data class ActionToSoltaVel(
        private val soltaVel: String?
    ) : NavDirections {
        override val actionId = R.id.actionToSoltaVel

        override val arguments: Bundle
                @Suppress("CAST_NEVER_SUCCEEDS")
                get() {
            val result = Bundle()
            result.putString("soltaVel", this.soltaVel)
            return result
        }
    }

    /**
     * The data classes are private, so these factories are the only way to create the directions,
     * and callers see only the NavDirections interface.
     */
    companion object {
        /**
         * Only productListing, productType and origin are required. For example,
         * actionToCategoryListing(5, "x", origin) yields productListing=5, productType="x",
         * categoryIdRefinement=0, and null productSearch, payload and queryForAnalytics.
         */
        fun actionToCategoryListing(
            productListing: Int,productType: String?,origin: NavigationOrigin,productSearch: String? = null,payload: String? = null,queryForAnalytics: String? = null,categoryIdRefinement: Int = 0
        ): NavDirections = ActionToCategoryListing(
            productListing = productListing,productType = productType,origin = origin,productSearch = productSearch,payload = payload,queryForAnalytics = queryForAnalytics,categoryIdRefinement = categoryIdRefinement)

        /**
         * The redirect factory takes the same parameters and defaults as actionToCategoryListing
         * but targets the redirect action id.
         */
        fun actionToCategoryListingRedirect(
            productListing: Int,productType: String?,origin: NavigationOrigin,productSearch: String? = null,payload: String? = null,queryForAnalytics: String? = null,categoryIdRefinement: Int = 0
        ): NavDirections = ActionToCategoryListingRedirect(
            productListing = productListing,productType = productType,origin = origin,productSearch = productSearch,payload = payload,queryForAnalytics = queryForAnalytics,categoryIdRefinement = categoryIdRefinement)

        /**
         * Only productId is required. The defaults are isAutoAddToCart=false, productLinkType=2
         * and null for every String, so actionToProductDetails(7) puts productId=7,
         * productLinkType=2 and isAutoAddToCart=false in the Bundle.
         */
        fun actionToProductDetails(
            productId: Int,isAutoAddToCart: Boolean = false,variantId: String? = null,productLinkType: Int = 2,productSearch: String? = null,productUrl: String? = null,queryId: String? = null,sortKey: String? = null,position: String? = null
        ): NavDirections = ActionToProductDetails(
            productId = productId,isAutoAddToCart = isAutoAddToCart,variantId = variantId,productLinkType = productLinkType,productSearch = productSearch,productUrl = productUrl,queryId = queryId,sortKey = sortKey,position = position)

        /**
         * This action has no arguments, so no data class is needed; ActionOnlyNavDirections
         * supplies the id and an empty Bundle.
         */
        fun actionToNoArgs(): NavDirections =
                ActionOnlyNavDirections(R.id.actionToNoArgs)

        /**
         * No parameter has a default, so callers must pass sellerUrl explicitly even when it is
         * null. The arguments are passed by position, so their order must match the data class
         * constructor.
         */
        fun actionToSellerProfileFragment(
            sellerId: Int,
            origin: NavigationOrigin,
            sellerUrl: String?
        ): NavDirections = ActionToSellerProfileFragment(sellerId, origin,sellerUrl)

        /**
         * A null soltaVel is still placed in the Bundle under the "soltaVel" key.
         */
        fun actionToSoltaVel(soltaVel: String?): NavDirections = ActionToSoltaVel(
            soltaVel = soltaVel)
    }
}
