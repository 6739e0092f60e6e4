/*
 * Builds a navigation action to the category listing that carries seven values as destination
 * arguments. The companion factory is the only way to create one, since the action class is
 * private. Equality and hashing cover all seven fields, so two actions with the same arguments
 * compare equal. The arguments bundle is rebuilt from those fields on each read.
 */
package com.zaldedex.mydeal.features.edr

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zaldedex.module.domain.core.NavigationOrigin
import java.io.Serializable

class EdrDirections {
  private class ActionToCategoryListing(
    private val productListing: Int,
    private val productType: String?,
    private val origin: NavigationOrigin,
    private val productSearch: String?,
    private val payload: String?,
    private val queryForAnalytics: String?,
    private val categoryIdRefinement: Int
  ) : NavDirections {
    /**
     * This is a global action id, so the nav graph resource decides the destination.
     */
    override val actionId: Int = app.resourceids.R.id.action_global_to_categoryListing

    override fun hashCode(): Int {
      // Fields are combined with a multiplier of 31 in declared order, and null strings contribute
      // 0. For example, productListing = 2 with productType = null gives 31 * 2 + 0 = 62 after the
      // second step.
      var result = productListing
      result = 31 * result + (productType?.hashCode() ?: 0)
      result = 31 * result + origin.hashCode()
      result = 31 * result + (productSearch?.hashCode() ?: 0)
      result = 31 * result + (payload?.hashCode() ?: 0)
      result = 31 * result + (queryForAnalytics?.hashCode() ?: 0)
      result = 31 * result + categoryIdRefinement.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionToCategoryListing) return false

      // Fields are compared in the same order the hash uses, and the first mismatch returns false.
      if (productListing != other.productListing) return false
      if (productType != other.productType) return false
      if (origin != other.origin) return false
      if (productSearch != other.productSearch) return false
      if (payload != other.payload) return false
      if (queryForAnalytics != other.queryForAnalytics) return false
      if (categoryIdRefinement != other.categoryIdRefinement) return false

      return true
    }

    override fun toString(): String {
      return "ActionToCategoryListing(productListing=$productListing, productType=$productType, origin=$origin, productSearch=$productSearch, payload=$payload, queryForAnalytics=$queryForAnalytics, categoryIdRefinement=$categoryIdRefinement)"
    }

    override val arguments: Bundle
      get() {
        // Each read builds a new Bundle. Null strings are stored as null under their keys.
        val bundle = Bundle()
        bundle.putInt("productListing", this.productListing)
        bundle.putString("productType", this.productType)
        bundle.putString("productSearch", this.productSearch)
        bundle.putString("payload", this.payload)
        bundle.putString("queryForAnalytics", this.queryForAnalytics)
        bundle.putInt("categoryIdRefinement", this.categoryIdRefinement)
        // The type check runs at read time, and Parcelable wins if NavigationOrigin implements
        // both interfaces. An enum passes the Serializable check. If neither applies, reading
        // arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
          bundle.putParcelable("origin", this.origin as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
          bundle.putSerializable("origin", this.origin as Serializable)
        } else {
          throw UnsupportedOperationException(NavigationOrigin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
      }
  }

  companion object {
    /**
     * Only the first three values are required. The rest default to null, or to 0 for
     * categoryIdRefinement.
     */
    fun actionToCategoryListing(
      productListing: Int,
      productType: String?,
      origin: NavigationOrigin,
      productSearch: String? = null,
      payload: String? = null,
      queryForAnalytics: String? = null,
      categoryIdRefinement: Int = 0
    ): NavDirections = ActionToCategoryListing(productListing, productType, origin,
        productSearch, payload, queryForAnalytics, categoryIdRefinement)
  }
}
