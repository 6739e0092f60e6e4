/*
 * Builds navigation requests from purchases to product details and to order tracking. Callers use
 * the companion functions, which wrap their arguments in a private data class implementing
 * NavDirections. The navigator then reads actionId and arguments from that object. Each read of
 * arguments packs the fields into a new Bundle under fixed string keys, so the receiving screen
 * must read the same keys.
 */
package app.purchases

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zaldedex.module.domain.core.NavigationOrigin
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class PurchasesNavDirections private constructor() {
  private data class ActionToProductDetails(
    public val productId: Int,
    public val isAutoAddToCart: Boolean = false,
    public val variantId: String? = null,
    public val productLinkType: Int = 2,
    public val productSearch: String? = null,
    public val productUrl: String? = null,
    public val queryId: String? = null,
    public val sortKey: String? = null,
    public val position: String? = null,
  ) : NavDirections {
    /**
     * Fixed id that selects this action when the navigator handles the request.
     */
    public override val actionId: Int = 2131361895

    public override val arguments: Bundle
      get() {
        // Nullable strings are still stored under their keys, so an omitted value arrives as a
        // null entry rather than a missing key.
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

  private data class ActionToTrackOrder(
    public val origin: NavigationOrigin,
    public val orderIdArg: Long,
    public val isFromDeeplink: Boolean,
    public val imageUrl: String? = null,
    public val orderStatus: String? = null,
  ) : NavDirections {
    public override val actionId: Int = 2131361901

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("orderIdArg", this.orderIdArg)
        result.putBoolean("isFromDeeplink", this.isFromDeeplink)
        result.putString("imageUrl", this.imageUrl)
        result.putString("orderStatus", this.orderStatus)
        // The check runs on the declared type, not on the instance, and tries Parcelable first, so
        // a type implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
          result.putParcelable("origin", this.origin as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
          result.putSerializable("origin", this.origin as Serializable)
        } else {
          // This is thrown on every read of arguments, not at construction, so an unsupported
          // origin type shows up only when navigating.
          throw UnsupportedOperationException(NavigationOrigin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Defaults match the data class, so omitting productLinkType puts 2 in the bundle.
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
    ): NavDirections = ActionToProductDetails(productId,
        isAutoAddToCart, variantId, productLinkType, productSearch, productUrl, queryId, sortKey, position)

    /**
     * origin, orderIdArg and isFromDeeplink have no defaults and must always be supplied.
     */
    public fun actionToTrackOrder(
      origin: NavigationOrigin,
      orderIdArg: Long,
      isFromDeeplink: Boolean,
      imageUrl: String? = null,
      orderStatus: String? = null,
    ): NavDirections = ActionToTrackOrder(origin,
        orderIdArg, isFromDeeplink, imageUrl, orderStatus)
  }
}
