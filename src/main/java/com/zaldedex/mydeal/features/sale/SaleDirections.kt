/*
 * Builds navigation requests to a category listing, product details, search, a seller profile and
 * the destination behind action_to_shop_by_room. Each companion factory wraps its values in a
 * private data class implementing NavDirections, whose actionId is a fixed resource id and whose
 * arguments getter writes those values into a new Bundle on every read. Requests carrying a
 * NavigationOrigin store it as Parcelable or Serializable depending on what that type implements.
 * They throw UnsupportedOperationException when it implements neither.
 */
package com.zaldedex.mydeal.features.sale

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.mydeal.R
import java.io.Serializable

/**
 * The private constructor leaves no instance to make, so all use goes through the companion
 * object.
 */
class SaleDirections private constructor() {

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
        // Worked example: actionToCategoryListing(5, null, origin) gives productListing 5 and
        // categoryIdRefinement 0. It stores productType, productSearch, payload and
        // queryForAnalytics as keys present with null String values, plus origin.
        val result = Bundle()
        result.putInt("productListing", this.productListing)
        result.putString("productType", this.productType)
        result.putString("productSearch", this.productSearch)
        result.putString("payload", this.payload)
        result.putString("queryForAnalytics", this.queryForAnalytics)
        result.putInt("categoryIdRefinement", this.categoryIdRefinement)
        // Parcelable is checked before Serializable, so a NavigationOrigin implementing both is
        // stored with putParcelable.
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
   * productId is the one value without a default. The rest fall back to false, null or a
   * productLinkType of 2 when the factory is called with just an id.
   */
  private data class ActionToProductDetails(
    private val productId: Int,
    private val isAutoAddToCart: Boolean = false,
    private val variantId: String? = null,
    private val productLinkType: Int = 2,
    private val productSearch: String? = null,
    private val productUrl: String? = null,
    private val queryId: String? = null,
    private val sortKey: String? = null,
    private val position: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_product_details

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Keys are bare strings that must be kept in step by hand with whatever reads this Bundle.
        // The order of puts has no effect, since a Bundle is looked up by key.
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

  /**
   * sellerUrl is nullable but, like sellerId and origin, has no default, so every caller states
   * it, even if only as null.
   */
  private data class ActionToSellerProfileFragment(
    private val sellerId: Int,
    private val origin: NavigationOrigin,
    private val sellerUrl: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_seller_profile_fragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("sellerId", this.sellerId)
        result.putString("sellerUrl", this.sellerUrl)
        // This is the same runtime choice as in ActionToCategoryListing, and the throw happens
        // when arguments is read, not when the factory builds the request.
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
   * soltaVel is nullable but has no default; callers must pass a value or an explicit null.
   */
  private data class ActionToSoltaVel(
    private val soltaVel: String?,
  ) : NavDirections {
    /**
     * This uses the action_to_shop_by_room id, so navigation follows wherever that action points,
     * carrying soltaVel as its one argument.
     */
    override val actionId: Int = R.id.action_to_shop_by_room

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("soltaVel", this.soltaVel)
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

    /**
     * These defaults are the ones callers actually get, because every value is passed on to the
     * data class explicitly.
     */
    public fun actionToProductDetails(
      productId: Int,
      isAutoAddToCart: Boolean = false,
      variantId: String? = null,
      productLinkType: Int = 2,
      productSearch: String? = null,
      productUrl: String? = null,
      queryId: String? = null,
      sortKey: String? = null,
      position: String? = null,
    ): NavDirections = ActionToProductDetails(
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

    public fun actionToSearchFragment(productSearch: String? = null): NavDirections =
        ActionToSearchFragment(
      productSearch
    )

    public fun actionToSellerProfileFragment(
      sellerId: Int,
      origin: NavigationOrigin,
      sellerUrl: String?,
    ): NavDirections = ActionToSellerProfileFragment(
      sellerId,
      origin,
      sellerUrl
    )

    /**
     * Passing null still stores a soltaVel key, mapped to a null String.
     */
    public fun actionToSoltaVel(soltaVel: String?): NavDirections = ActionToSoltaVel(
      soltaVel
    )
  }
}
