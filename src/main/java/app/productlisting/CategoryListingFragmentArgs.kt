/*
 * Rebuilds the category listing fragment's navigation arguments from a Bundle in fromBundle. Every
 * key is checked with containsKey before it is read. A missing productListing, productType or
 * origin throws IllegalArgumentException. A missing productSearch, payload or queryForAnalytics
 * becomes null, and a missing categoryIdRefinement becomes 0, which match the constructor
 * defaults. The bundle's class loader is set before any read so that the origin value can be
 * unmarshalled.
 */
package app.productlisting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zaldedex.module.domain.core.NavigationOrigin
import java.io.Serializable

/**
 * @property origin where the fragment was opened from
 * @property productSearch search query
 * @property queryForAnalytics query for analytics
 */
data class CategoryListingFragmentArgs(
    val productListing: Int,
    val productType: String?,
    val origin: NavigationOrigin,
    val productSearch: String? = null,
    val payload: String? = null,
    val queryForAnalytics: String? = null,
    val categoryIdRefinement: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryListingFragmentArgs {
            // apply changes the caller's bundle in place and returns that same instance, so args
            // and bundle are one object.
            val args = bundle.apply { classLoader = CategoryListingFragmentArgs::class.java.classLoader }
            val productListing: Int
            if (args.containsKey("productListing")) {
                productListing = args.getInt("productListing")
            } else {
                throw IllegalArgumentException("Required argument \"productListing\" is missing and does not have an android:defaultValue")
            }
            val productType: String?
            if (args.containsKey("productType")) {
                productType = args.getString("productType")
            } else {
                throw IllegalArgumentException("Required argument \"productType\" is missing and does not have an android:defaultValue")
            }

            val productSearch: String? = if (args.containsKey("productSearch")) {
                args.getString("productSearch")
            } else {
                null
            }

            val payload: String? = if (args.containsKey("payload")) {
                args.getString("payload")
            } else {
                null
            }

            val queryForAnalytics: String? = if (args.containsKey("queryForAnalytics")) {
                args.getString("queryForAnalytics")
            } else {
                null
            }

            // getInt is only reached when the key exists, so 0 here means the argument was absent,
            // not that it was read as 0.
            val categoryIdRefinement = if (args.containsKey("categoryIdRefinement")) {
                args.getInt("categoryIdRefinement")
            } else {
                0
            }

            val origin: NavigationOrigin?
            if (args.containsKey("origin")) {
                // This check runs at runtime on the class itself; if NavigationOrigin is neither
                // Parcelable nor Serializable, every bundle with an origin key fails here.
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java) ||
                    Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)
                ) {
                    // The cast throws ClassCastException if the stored value is some other type; a
                    // stored null passes the cast and is rejected below.
                    origin = args.get("origin") as NavigationOrigin?
                } else {
                    throw UnsupportedOperationException(
                        "${NavigationOrigin::class.java.name}" +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // origin is non-null in the constructor, so a key that is present but null must
                // fail here rather than reach it.
                if (origin == null) {
                    throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
            }
            return CategoryListingFragmentArgs(
                productListing = productListing,
                productType = productType,
                origin = origin,
                productSearch = productSearch,
                payload = payload,
                queryForAnalytics = queryForAnalytics,
                categoryIdRefinement = categoryIdRefinement
            )
        }
    }
}
