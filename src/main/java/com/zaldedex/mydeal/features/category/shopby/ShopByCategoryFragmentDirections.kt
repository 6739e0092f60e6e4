/*
 * Builds the navigation action that opens the category listing and packs its arguments into a
 * Bundle under fixed keys. Callers use the companion factory, which hides the private data class
 * behind the NavDirections interface. The bundle is rebuilt each time arguments is read.
 */
package com.zaldedex.mydeal.features.category.shopby

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.mydeal.R
import java.io.Serializable

class ShopByCategoryFragmentDirections private constructor() {
  public companion object {
    /**
     * Only productListing, productType and origin are required; for example
     * actionToCategoryListing(5, "X", origin) yields productListing=5, categoryIdRefinement=0 and
     * null strings.
     */
    public fun actionToCategoryListing(
      productListing: Int,
      productType: String?,
      origin: NavigationOrigin,
      productSearch: String? = null,
      payload: String? = null,
      queryForAnalytics: String? = null,
      categoryIdRefinement: Int = 0
    ): NavDirections =
        ActionToCategoryListing(productListing, productType, origin, productSearch, payload,
            queryForAnalytics, categoryIdRefinement)
  }

  private data class ActionToCategoryListing(
    private val productListing: Int,
    private val productType: String?,
    private val origin: NavigationOrigin,
    private val productSearch: String? = null,
    private val payload: String? = null,
    private val queryForAnalytics: String? = null,
    private val categoryIdRefinement: Int = 0
  ) : NavDirections {
    /**
     * Must match an action id in the navigation graph, or navigation with these directions fails.
     */
    public override val actionId: Int = R.id.action_toCategoryListing

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putInt("productListing", this.productListing)
        result.putString("productType", this.productType)
        result.putString("productSearch", this.productSearch)
        result.putString("payload", this.payload)
        result.putString("queryForAnalytics", this.queryForAnalytics)
        result.putInt("categoryIdRefinement", this.categoryIdRefinement)
        // The check is on the class, not the value, so one branch is taken for every call, with
        // Parcelable preferred over Serializable.
        if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
          result.putParcelable("origin", this.origin as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
          result.putSerializable("origin", this.origin as Serializable)
        } else {
          // Reached only if the origin type supports neither form of bundling.
          throw UnsupportedOperationException(NavigationOrigin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
