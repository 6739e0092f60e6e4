/*
 * Builds navigation requests to a category listing and to search, each as a NavDirections that
 * pairs a fixed action id with a Bundle of arguments. Callers go through the companion factories.
 * The private nested data classes hold the values and turn them into a Bundle each time arguments
 * is read. Because they are data classes, two requests built with the same values compare equal.
 */
package com.zaldedex.mydeal.features.room.shopby

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.mydeal.R
import java.io.Serializable

/**
 * The private constructor leaves nothing to instantiate, so the companion factories are the way
 * in, and they expose the nested types only as NavDirections.
 */
class SoltaVelDirections private constructor() {

    private data class ActionToCategoryListing(
        private val productListing: Int,
        private val productType: String?,
        private val origin: NavigationOrigin,
        private val productSearch: String? = null,
        private val payload: String? = null,
        private val queryForAnalytics: String? = null,
        private val categoryIdRefinement: Int = 0,
    ) : NavDirections {

        override val actionId: Int = R.id.action_to_category_listing

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                // A new Bundle is built on every read of arguments, so changing one returned
                // Bundle leaves later reads unaffected.
                val result = Bundle()
                result.putInt("productListing", this.productListing)
                result.putString("productType", this.productType)
                result.putString("productSearch", this.productSearch)
                result.putString("payload", this.payload)
                result.putString("queryForAnalytics", this.queryForAnalytics)
                result.putInt("categoryIdRefinement", this.categoryIdRefinement)
                // The branch is picked by which interface NavigationOrigin implements, checked at
                // runtime on each read. Parcelable is tried first, so a type with both goes
                // through putParcelable, and one with neither makes every read of arguments throw.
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

    private data class ActionToSearchFragment(
        private val productSearch: String? = null,
    ) : NavDirections {

        override val actionId: Int = R.id.action_to_search_fragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("productSearch", this.productSearch)
                return result
            }
    }

    public companion object {

        public fun actionToCategoryListing(
            productListing: Int,
            productType: String?,
            origin: NavigationOrigin,
            productSearch: String? = null,
            payload: String? = null,
            queryForAnalytics: String? = null,
            categoryIdRefinement: Int = 0,
        ): NavDirections = ActionToCategoryListing(
            productListing,
            productType,
            origin,
            productSearch,
            payload,
            queryForAnalytics,
            categoryIdRefinement
        )

        public fun actionToSearchFragment(productSearch: String? = null): NavDirections =
            ActionToSearchFragment(
                productSearch
            )
    }
}
