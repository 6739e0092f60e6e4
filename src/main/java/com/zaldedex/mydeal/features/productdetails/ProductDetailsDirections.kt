/*
 * Builds navigation requests from the product details screen: each companion function returns a
 * NavDirections that pairs an action resource id with a Bundle of named arguments for the
 * destination. The functions with arguments wrap their values in private data classes, and each of
 * those classes fills a new Bundle every time its arguments getter is read. Primitive and String
 * values go straight into the Bundle. For each custom type, the code checks at runtime whether the
 * class is Parcelable or Serializable, and otherwise throws. Callers only ever see the
 * NavDirections interface, so passing the result to a NavController is the only order of use the
 * code expects.
 */
package com.zaldedex.mydeal.features.productdetails

import android.os.Bundle
import android.os.Parcelable
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.productreviews.ReviewScreenScenario
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The class itself holds no state, and callers use only its companion functions.
 */
class ProductDetailsDirections {
  companion object {
    /**
     * The three no-argument actions use ActionOnlyNavDirections, which carries just the action id
     * and an empty argument Bundle.
     */
    public fun actionToDefaultNoArgs(): NavDirections = ActionOnlyNavDirections(R.id.action_to_default_no_args)

    public fun actionToSecondaryNoArgs(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_secondary_no_args)

    public fun actionToTertiaryNoArgs(): NavDirections = ActionOnlyNavDirections(R.id.action_to_tertiary_no_args)

    /**
     * jumpTo and source default to null, but checkout, checkoutType and origin are required and
     * end up in the Bundle.
     */
    public fun createActionToConfirmOrder(
      checkout: Checkout,
      checkoutType: CheckoutType,
      origin: NavigationOrigin,
      jumpTo: Screen? = null,
      source: Screen? = null
    ): NavDirections = ActionToConfirmOrder(checkout, checkoutType, origin, jumpTo, source)

    /**
     * Defaults are passed through unchanged, so a call with only the first three arguments stores
     * null for the three optional strings and 0 for categoryIdRefinement.
     */
    public fun createActionToCategoryListing(
      productListing: Int,
      productType: String?,
      origin: NavigationOrigin,
      productSearch: String? = null,
      payload: String? = null,
      queryForAnalytics: String? = null,
      categoryIdRefinement: Int = 0
    ): NavDirections = ActionToCategoryListing(productListing, productType, origin, productSearch,
        payload, queryForAnalytics, categoryIdRefinement)

    /**
     * For example, sellerId 42 with no sellerUrl gives a Bundle holding sellerId=42,
     * sellerUrl=null and the origin object.
     */
    public fun createActionToSellerProfile(
      sellerId: Int,
      origin: NavigationOrigin,
      sellerUrl: String? = null
    ): NavDirections = ActionToSellerProfileFragment(sellerId, origin, sellerUrl)

    /**
     * Only productId is required. Left out, productLinkType is stored as 2 and isAutoAddToCart as
     * false.
     */
    public fun createActionToProductDetails(
      productId: Int,
      isAutoAddToCart: Boolean = false,
      variantId: String? = null,
      productLinkType: Int = 2,
      productSearch: String? = null,
      productUrl: String? = null,
      queryId: String? = null,
      sortKey: String? = null,
      position: String? = null
    ): NavDirections = ActionToProductDetails(productId, isAutoAddToCart, variantId, productLinkType,
        productSearch, productUrl, queryId, sortKey, position)

    public fun createActionToSoltaVel(soltaVel: String?): NavDirections =
        ActionToSoltaVel(soltaVel)

    /**
     * productReviewSummary may be null, but productId, productTitle and scenario must be supplied.
     */
    public fun createActionToProductReviews(
      productId: String,
      productTitle: String,
      productReviewSummary: ProductReviewSummary?,
      scenario: ReviewScreenScenario
    ): NavDirections = ActionToProductReviewsFragment(productId, productTitle, productReviewSummary,
        scenario)
  }

  /**
   * Because this is a data class, two instances built from equal arguments compare equal and share
   * a hash code.
   */
  private data class ActionToConfirmOrder(
    private val checkout: Checkout,
    private val checkoutType: CheckoutType,
    private val origin: NavigationOrigin,
    private val jumpTo: Screen?,
    private val source: Screen?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_confirm_order

    /**
     * A new Bundle is built on every read, so changing a returned Bundle does not affect later
     * reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class, not on the value. Parcelable is tried first, so a
        // type that implements both interfaces is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Checkout::class.java)) {
          result.putParcelable("checkout", this.checkout as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Checkout::class.java)) {
          result.putSerializable("checkout", this.checkout as Serializable)
        } else {
          throw UnsupportedOperationException(Checkout::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Like checkout, checkoutType is non-null, so when its type supports neither interface,
        // building the Bundle fails with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(CheckoutType::class.java)) {
          result.putParcelable("checkoutType", this.checkoutType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CheckoutType::class.java)) {
          result.putSerializable("checkoutType", this.checkoutType as Serializable)
        } else {
          throw UnsupportedOperationException(CheckoutType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Unlike the required arguments, jumpTo and source have no else branch. If Screen
        // implements neither interface, their keys are left out and nothing is thrown. When
        // supported, a null value is stored under the key.
        if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
          result.putParcelable("jumpTo", this.jumpTo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
          result.putSerializable("jumpTo", this.jumpTo as Serializable?)
        }

        if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }

        // origin is written last, which has no effect because Bundle lookups are by key.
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
   * Holds the arguments for the category listing destination. Its two Int fields and four nullable
   * strings are copied into the Bundle as they are.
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
    public override val actionId: Int = R.id.action_to_category_listing

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // putString stores null values as well, so every key is always present, even when the
        // optional strings were left out.
        result.putInt("productListing", this.productListing)
        result.putString("productType", this.productType)
        result.putString("productSearch", this.productSearch)
        result.putString("payload", this.payload)
        result.putString("queryForAnalytics", this.queryForAnalytics)
        result.putInt("categoryIdRefinement", this.categoryIdRefinement)
        // The same origin handling appears in three action classes, and each copy throws if
        // NavigationOrigin implements neither interface.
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
   * Carries a seller id, an origin and an optional seller URL to the seller profile destination.
   */
  private data class ActionToSellerProfileFragment(
    private val sellerId: Int,
    private val origin: NavigationOrigin,
    private val sellerUrl: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_sellerProfileFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // sellerUrl is written even when null, so the destination finds the key with a null value.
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
   * Holds only primitive and String arguments, so its getter has no type checks and cannot throw.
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
    public override val actionId: Int = R.id.action_to_product_details

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key order in the Bundle differs from the constructor order, but lookups are by name,
        // so this has no effect.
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
   * The only argument is soltaVel, stored under the key "soltaVel". A null value is stored
   * under that key too.
   */
  private data class ActionToSoltaVel(
    private val soltaVel: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_shop_by_room

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("soltaVel", this.soltaVel)
        return result
      }
  }

  /**
   * productId is a String here, while ActionToProductDetails carries it as an Int under the same
   * key name.
   */
  private data class ActionToProductReviewsFragment(
    private val productId: String,
    private val productTitle: String,
    private val productReviewSummary: ProductReviewSummary?,
    private val scenario: ReviewScreenScenario
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_product_reviews_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("productId", this.productId)
        result.putString("productTitle", this.productTitle)
        // The unsupported-type branch throws even when productReviewSummary is null, because the
        // check looks at the class and not the value.
        if (Parcelable::class.java.isAssignableFrom(ProductReviewSummary::class.java)) {
          result.putParcelable("productReviewSummary", this.productReviewSummary as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ProductReviewSummary::class.java)) {
          result.putSerializable("productReviewSummary", this.productReviewSummary as Serializable?)
        } else {
          throw UnsupportedOperationException(ProductReviewSummary::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        // scenario is non-null and goes through the same Parcelable-first check, so a
        // ReviewScreenScenario enum would take the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(ReviewScreenScenario::class.java)) {
          result.putParcelable("scenario", this.scenario as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReviewScreenScenario::class.java)) {
          result.putSerializable("scenario", this.scenario as Serializable)
        } else {
          throw UnsupportedOperationException(ReviewScreenScenario::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }
  }
}
