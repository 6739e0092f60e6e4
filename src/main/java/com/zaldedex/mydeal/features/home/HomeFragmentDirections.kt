/*
 * Builds the navigation directions used to leave the home screen. Each companion factory wraps its
 * arguments in a private data class. That class's actionId names a navigation action, and its
 * arguments getter packs the fields into a Bundle under fixed string keys. Callers pass the
 * returned NavDirections to a navigation controller, which reads both properties, and the
 * receiving destination must read the same keys. The factories that take no arguments return
 * ActionOnlyNavDirections, and the private constructor means only the companion factories are
 * used.
 */
package com.zaldedex.mydeal.features.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zaldedex.module.domain.core.NavigationOrigin
import java.io.Serializable

class HomeFragmentDirections private constructor() {
    /**
     * Defaults productSearch to null, so a search opened without a query still gets the
     * productSearch key, holding a null string.
     */
    private data class ActionHomeFragmentToSearchFragment(
        private val productSearch: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_homeFragment_to_searchFragment
        
        /**
         * Computed on every read, so each access builds a new Bundle instead of sharing one
         * instance between callers.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("productSearch", this.productSearch)
                return result
            }
    }
    
    /**
     * Sends its one nullable string under the key soltaVel to the destination behind
     * action_to_shop_by_room.
     */
    private data class ActionToSoltaVel(
        private val soltaVel: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_shop_by_room
        
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("soltaVel", this.soltaVel)
                return result
            }
    }
    
    /**
     * The factory has already filled in any defaults (for example categoryIdRefinement = 0), so a
     * successful arguments read always writes all seven keys.
     */
    private data class ActionToCategoryListing(
        private val productListing: Int,
        private val productType: String?,
        private val origin: NavigationOrigin,
        private val productSearch: String?,
        private val payload: String?,
        private val queryForAnalytics: String?,
        private val categoryIdRefinement: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_category_listing
        
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("productListing", this.productListing)
                result.putString("productType", this.productType)
                result.putString("productSearch", this.productSearch)
                result.putString("payload", this.payload)
                result.putString("queryForAnalytics", this.queryForAnalytics)
                result.putInt("categoryIdRefinement", this.categoryIdRefinement)
                // Chooses how to store origin by checking NavigationOrigin's declared class, not
                // the instance. Parcelable wins when both interfaces apply and Serializable is the
                // fallback. If neither applies, reading arguments throws
                // UnsupportedOperationException after the other six keys are already written.
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putParcelable("origin", this.origin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putSerializable("origin", this.origin as Serializable)
                } else {
                    throw UnsupportedOperationException("${NavigationOrigin::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
    
    /**
     * Packs sellerId, sellerUrl and origin, and stores origin by the same
     * Parcelable-then-Serializable rule as the category listing, so it can throw the same way.
     */
    private data class ActionToSellerProfileFragment(
        private val sellerId: Int,
        private val origin: NavigationOrigin,
        private val sellerUrl: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_sellerProfileFragment
        
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("sellerId", this.sellerId)
                result.putString("sellerUrl", this.sellerUrl)
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putParcelable("origin", this.origin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putSerializable("origin", this.origin as Serializable)
                } else {
                    throw UnsupportedOperationException("${NavigationOrigin::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
    
    /**
     * Writes all nine fields, so the product details destination always receives isAutoAddToCart
     * and productLinkType, even when callers rely on the factory defaults.
     */
    private data class ActionToProductDetails(
        private val productId: Int,
        private val isAutoAddToCart: Boolean,
        private val variantId: String?,
        private val productLinkType: Int,
        private val productSearch: String?,
        private val productUrl: String?,
        private val queryId: String?,
        private val sortKey: String?,
        private val position: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_productDetails
        
        override val arguments: Bundle
            get() {
                val result = Bundle()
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
    
    companion object {
        /**
         * Returns the NavDirections interface, so callers never see the private classes. Because
         * these are data classes, two calls with the same query produce equal directions.
         */
        fun actionHomeFragmentToSearchFragment(productSearch: String? = null): NavDirections = ActionHomeFragmentToSearchFragment(productSearch)
        
        fun actionToSoltaVel(soltaVel: String?): NavDirections = ActionToSoltaVel(soltaVel)
        
        /**
         * Only productListing, productType and origin are required. For example,
         * actionToCategoryListing(5, null, origin) leaves productSearch, payload and
         * queryForAnalytics null and sets categoryIdRefinement to 0.
         */
        fun actionToCategoryListing(
            productListing: Int,
            productType: String?,
            origin: NavigationOrigin,
            productSearch: String? = null,
            payload: String? = null,
            queryForAnalytics: String? = null,
            categoryIdRefinement: Int = 0
        ): NavDirections = ActionToCategoryListing(productListing, productType, origin, productSearch, payload, queryForAnalytics, categoryIdRefinement)
        
        /**
         * sellerUrl has no default, so callers must pass it explicitly, even when it is null.
         */
        fun actionToSellerProfile(
            sellerId: Int,
            origin: NavigationOrigin,
            sellerUrl: String?
        ): NavDirections = ActionToSellerProfileFragment(sellerId, origin, sellerUrl)
        
        /**
         * Only productId is required; each omitted value becomes false, null or a productLinkType
         * of 2, and is still written into the Bundle.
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
            position: String? = null
        ): NavDirections = ActionToProductDetails(productId, isAutoAddToCart, variantId, productLinkType, productSearch, productUrl, queryId, sortKey, position)
        
        /**
         * Navigates with an empty argument Bundle, so the destination gets no keys from this call.
         */
        fun actionToFixedDestination(): NavDirections = ActionOnlyNavDirections(R.id.action_to_fixed_destination)
        
        fun actionToDefaultDestination(): NavDirections = ActionOnlyNavDirections(R.id.action_to_default_destination)
    }
}
