/*
 * Builds typed navigation actions: each private data class implements NavDirections by pairing a
 * fixed R.id destination with an argument Bundle that is rebuilt every time arguments is read. The
 * companion factories fill in defaults and return only the NavDirections interface, so callers
 * never depend on the concrete classes. Each Bundle key is the property's own name, so the
 * receiving destination must read these same names. Wherever a NavigationOrigin is carried, a
 * runtime check on its class picks putParcelable or putSerializable.
 */
package com.zaldedex.mydeal.features.inbox

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zaldedex.mydeal.R
import com.zaldedex.module.domain.core.NavigationOrigin
import java.io.Serializable

/**
 * Instances come only from the companion factories. Each action pairs a destination id (actionId)
 * with an argument bundle (arguments).
 */
class InboxDirections private constructor() {
  /**
   * Only productListing, productType and origin lack factory defaults. The other four arrive as
   * null or 0 unless the caller sets them.
   */
  private data class ActionToCategoryListing(
    val productListing: Int,
    val productType: String?,
    val origin: NavigationOrigin,
    val productSearch: String?,
    val payload: String?,
    val queryForAnalytics: String?,
    val categoryIdRefinement: Int
  ) : NavDirections {
    override
    /**
     * Stored once per instance from the generated resource id. Navigation uses it to find the
     * action or destination to follow.
     */
    val actionId: Int = R.id.action_to_category_listing

    /**
     * The casts below can be reported as never succeeding, but each one only runs after the
     * matching isAssignableFrom check has passed at runtime.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override
    /**
     * A getter, not a stored value, so each read allocates a new Bundle. Null strings are still
     * put, so the key exists with a null value.
     */
    val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("productListing", this.productListing)
      result.putString("productType", this.productType)
      result.putString("productSearch", this.productSearch)
      result.putString("payload", this.payload)
      result.putString("queryForAnalytics", this.queryForAnalytics)
      result.putInt("categoryIdRefinement", this.categoryIdRefinement)
      // Parcelable is checked first and wins if NavigationOrigin implements both. Because these
      // checks are on the class, the same branch is taken on every call.
      if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
        result.putParcelable("origin", this.origin as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
        result.putSerializable("origin", this.origin as Serializable)
      } else {
        // Reached only when NavigationOrigin is neither Parcelable nor Serializable, and then
        // every read of arguments throws.
        throw UnsupportedOperationException(NavigationOrigin::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionToMyPurchases(
    val isFromDeeplink: Boolean = false
  ) : NavDirections {
    override
    val actionId: Int = R.id.action_to_myPurchases

    override
    /**
     * Holds a single boolean flag, defaulting to false when absent.
     */
    val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isFromDeeplink", this.isFromDeeplink)
      return result
    }
  }

  private data class ActionToCartFragment(
    val cartId: String? = null,
    val fromPDP: Boolean = false,
    val origin: NavigationOrigin = NavigationOrigin.ORIGIN_BOTTOM_NAV_MENU_CART
  ) : NavDirections {
    override
    val actionId: Int = R.id.action_to_cartFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override
    /**
     * Unlike the other origin-carrying actions, there is no else branch here. If neither check
     * passes, origin is simply left out of the Bundle.
     */
    val arguments: Bundle get() {
      val result = Bundle()
      result.putString("cartId", this.cartId)
      result.putBoolean("fromPDP", this.fromPDP)
      if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
        result.putParcelable("origin", this.origin as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
        result.putSerializable("origin", this.origin as Serializable)
      }
      return result
    }
  }

  private data class ActionToSoltaVel(
    val soltaVel: String?
  ) : NavDirections {
    override
    val actionId: Int = R.id.action_to_soltaVel

    override
    val arguments: Bundle get() {
      val result = Bundle()
      // The one nullable string is passed through unchanged, null included.
      result.putString("soltaVel", this.soltaVel)
      return result
    }
  }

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
    override
    val actionId: Int = R.id.action_to_productDetails

    override
    /**
     * Put order does not matter, because a Bundle is keyed by name, not position.
     */
    val arguments: Bundle get() {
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

  private data class ActionToSellerProfileFragment(
    val sellerId: Int,
    val origin: NavigationOrigin,
    val sellerUrl: String?
  ) : NavDirections {
    override
    val actionId: Int = R.id.action_to_sellerProfileFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override
    val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("sellerId", this.sellerId)
      result.putString("sellerUrl", this.sellerUrl)
      // Same origin handling as the category action. sellerUrl may be null while sellerId is
      // always present.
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

  private data class ActionToTrackOrder(
    val origin: NavigationOrigin,
    val orderIdArg: Long,
    val isFromDeeplink: Boolean,
    val imageUrl: String?,
    val orderStatus: String?
  ) : NavDirections {
    override
    val actionId: Int = R.id.action_to_trackOrder

    @Suppress("CAST_NEVER_SUCCEEDS")
    override
    val arguments: Bundle get() {
      val result = Bundle()
      // orderIdArg is stored as a long, so the receiver must read it with getLong and not getInt.
      result.putLong("orderIdArg", this.orderIdArg)
      result.putBoolean("isFromDeeplink", this.isFromDeeplink)
      result.putString("imageUrl", this.imageUrl)
      result.putString("orderStatus", this.orderStatus)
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
   * Kotlin default arguments stand in for the optional navigation arguments. A caller passes only
   * what differs from the defaults.
   */
  companion object {
    fun actionToCategoryListing(
      productListing: Int,
      productType: String?,
      origin: NavigationOrigin,
      productSearch: String? = null,
      payload: String? = null,
      queryForAnalytics: String? = null,
      categoryIdRefinement: Int = 0
    ): NavDirections = ActionToCategoryListing(productListing, productType, origin, productSearch,
        payload, queryForAnalytics, categoryIdRefinement)

    fun actionToMyPurchases(isFromDeeplink: Boolean): NavDirections =
        ActionToMyPurchases(isFromDeeplink)

    fun actionToCartFragment(
      cartId: String? = null,
      fromPDP: Boolean = false,
      origin: NavigationOrigin = NavigationOrigin.ORIGIN_BOTTOM_NAV_MENU_CART
    ): NavDirections = ActionToCartFragment(cartId, fromPDP, origin)

    fun actionToSoltaVel(soltaVel: String?): NavDirections =
        ActionToSoltaVel(soltaVel)

    /**
     * Worked example: actionToProductDetails(42) gives productId=42, isAutoAddToCart=false and
     * productLinkType=2. It also gives variantId, productSearch, productUrl, queryId, sortKey and
     * position as null keys.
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
    ): NavDirections = ActionToProductDetails(productId, isAutoAddToCart, variantId,
        productLinkType, productSearch, productUrl, queryId, sortKey, position)

    fun actionToSellerProfileFragment(
      sellerId: Int,
      origin: NavigationOrigin,
      sellerUrl: String? = null
    ): NavDirections = ActionToSellerProfileFragment(sellerId, origin, sellerUrl)

    /**
     * Only origin is required. actionToTrackOrder(origin) yields orderIdArg=0,
     * isFromDeeplink=false, and null imageUrl and orderStatus.
     */
    fun actionToTrackOrder(
      origin: NavigationOrigin,
      orderIdArg: Long = 0L,
      isFromDeeplink: Boolean = false,
      imageUrl: String? = null,
      orderStatus: String? = null
    ): NavDirections = ActionToTrackOrder(origin, orderIdArg, isFromDeeplink, imageUrl, orderStatus)
  }
}
