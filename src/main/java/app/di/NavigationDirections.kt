/*
 * Builds navigation requests for app-wide actions. Each companion factory either wraps typed
 * arguments in a private data class that implements NavDirections, or returns an
 * ActionOnlyNavDirections when no arguments are needed. Callers only ever see the NavDirections
 * interface: actionId names the navigation action, and the arguments Bundle carries the values
 * under fixed string keys. A new Bundle is built on every read of arguments, so the data class
 * fields are the only state. Object-typed arguments are stored as Parcelable if their class
 * implements it, otherwise as Serializable, based on a runtime class check.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.lightbox.LightboxArgs
import java.io.Serializable

/**
 * Has no instance state of its own; all entry points are in the companion, and the nested classes
 * are private so they can only be created through it.
 */
class NavigationDirections {
    companion object {

        /**
         * With no arguments, this gives a null cartId, fromPDP false and the bottom-navigation
         * cart origin, so the call site only names what differs.
         */
        public fun actionToGlobalCartFragment(
          cartId: String? = null,
          fromPDP: Boolean = false,
          origin: NavigationOrigin = NavigationOrigin.ORIGIN_BOTTOM_NAV_MENU_CART
        ): NavDirections = ActionToGlobalCartFragment(cartId, fromPDP, origin)

        /**
         * productListing, productType and origin have no defaults and must always be supplied.
         * categoryIdRefinement falls back to 0 and the three optional strings fall back to null.
         */
        public fun actionToGlobalCategoryListing(
          productListing: Int,
          productType: String?,
          origin: NavigationOrigin,
          productSearch: String? = null,
          payload: String? = null,
          queryForAnalytics: String? = null,
          categoryIdRefinement: Int = 0
        ): NavDirections = ActionToGlobalCategoryListing(
                productListing, productType, origin, productSearch, payload, queryForAnalytics, categoryIdRefinement)

        /**
         * Built-in ActionOnlyNavDirections pairs the action id with an empty Bundle, so no private
         * class is needed here.
         */
        public fun actionToGlobalNoArgs(): NavDirections =
            ActionOnlyNavDirections(R.id.actionToGlobal_no_args)

        /**
         * Uses the same argument-free wrapper as actionToGlobalNoArgs, but with the R.id.home id.
         */
        public fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.home)

        /**
         * Both values are required because the lightbox Bundle always stores each of them under
         * its own key.
         */
        public fun actionToGlobalLightboxFragment(lightboxArgs: LightboxArgs,
          origin: NavigationOrigin): NavDirections = ActionToGlobalLightboxFragment(lightboxArgs,
                origin)

        public fun actionToGlobalMyPurchase(isFromDeeplink: Boolean = false): NavDirections =
            ActionToGlobalMyPurchase(isFromDeeplink)

        /**
         * For example, actionToGlobalProductDetailsFragment(42) gives productId 42,
         * isAutoAddToCart false, productLinkType 2 and null for the six strings. Each of these is
         * written to the Bundle even when left at its default.
         */
        public fun actionToGlobalProductDetailsFragment(
          productId: Int,
          isAutoAddToCart: Boolean = false,
          variantId: String? = null,
          productLinkType: Int = 2,
          productSearch: String? = null,
          productUrl: String? = null,
          queryId: String? = null,
          sortKey: String? = null,
          position: String? = null
        ): NavDirections = ActionToGlobalProductDetailsFragment(
                productId, isAutoAddToCart, variantId, productLinkType, productSearch, productUrl,
                queryId, sortKey, position)

        /**
         * sellerUrl is passed through even when left out, so the factory's null default takes
         * precedence over the data class default.
         */
        public fun actionToGlobalSellerProfileFragment(
          sellerId: Int,
          origin: NavigationOrigin,
          sellerUrl: String? = null
        ): NavDirections = ActionToGlobalSellerProfileFragment(sellerId, origin, sellerUrl)

        public fun actionToGlobalSoltaVel(soltaVel: String?): NavDirections =
            ActionToGlobalSoltaVel(soltaVel)

        /**
         * Only origin is required. For example, actionToGlobalTrackOrder(origin) stores orderIdArg
         * 0L, isFromDeeplink false, and null imageUrl and orderStatus.
         */
        public fun actionToGlobalTrackOrder(
          origin: NavigationOrigin,
          orderIdArg: Long = 0L,
          isFromDeeplink: Boolean = false,
          imageUrl: String? = null,
          orderStatus: String? = null
        ): NavDirections = ActionToGlobalTrackOrder(origin, orderIdArg, isFromDeeplink, imageUrl,
                orderStatus)
    }

    /**
     * Being a data class, two instances with equal fields are equal and share a hash code, which
     * is what comparing two directions relies on.
     */
    private data class ActionToGlobalCartFragment(
        public val cartId: String? = null,
        public val fromPDP: Boolean = false,
        public val origin: NavigationOrigin = NavigationOrigin.ORIGIN_BOTTOM_NAV_MENU_CART
    ) : NavDirections {
        /**
         * The id is fixed per class, so every instance goes through the same action whatever its
         * arguments.
         */
        override val actionId: Int = R.id.action_to_global_cart_fragment

        /**
         * The getter builds a new Bundle on every read, so changes made by the receiver never come
         * back into this object.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cartId", this.cartId)
                result.putBoolean("fromPDP", this.fromPDP)
                // The check is on the declared NavigationOrigin class, not on the runtime class of
                // origin, so every call takes the same branch. A Kotlin enum counts as
                // Serializable here because java.lang.Enum implements it.
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putParcelable("origin",
                    this.origin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putSerializable("origin", this.origin as Serializable)
                }
                return result
            }
    }

    /**
     * Of all the classes here, this holds the most primitives; the Int fields are always written,
     * using 0 for categoryIdRefinement when none was given.
     */
    private data class ActionToGlobalCategoryListing(
        public val productListing: Int,
        public val productType: String?,
        public val origin: NavigationOrigin,
        public val productSearch: String? = null,
        public val payload: String? = null,
        public val queryForAnalytics: String? = null,
        public val categoryIdRefinement: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_global_category_listing

        /**
         * Keys are plain strings matched by name. Renaming one here means a reader that looks up
         * the old name finds nothing.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("productListing", this.productListing)
                result.putString("productType", this.productType)
                result.putString("productSearch", this.productSearch)
                result.putString("payload", this.payload)
                result.putString("queryForAnalytics", this.queryForAnalytics)
                result.putInt("categoryIdRefinement", this.categoryIdRefinement)
                // Origin is written last, so a failing type check throws after the other puts. The
                // partial Bundle is never returned.
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putParcelable("origin",
                    this.origin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putSerializable("origin", this.origin as Serializable)
                } else {
                    // This is reached only when NavigationOrigin is neither Parcelable nor
                    // Serializable, and in that case every read of arguments throws.
                    throw UnsupportedOperationException(NavigationOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Both arguments are objects rather than primitives, so each one goes through its own
     * Parcelable/Serializable check.
     */
    private data class ActionToGlobalLightboxFragment(
        public val lightboxArgs: LightboxArgs,
        public val origin: NavigationOrigin
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_global_lightbox_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // LightboxArgs is checked first, so if its type cannot be stored, the origin check
                // never runs.
                if (Parcelable::class.java.isAssignableFrom(LightboxArgs::class.java)) {
                    result.putParcelable("lightboxArgs",
                    this.lightboxArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LightboxArgs::class.java)) {
                    result.putSerializable("lightboxArgs",
                    this.lightboxArgs as Serializable)
                } else {
                    throw UnsupportedOperationException(LightboxArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This is the same branch choice as for lightboxArgs, applied independently; the
                // two types can be stored in different ways.
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putParcelable("origin",
                    this.origin as Parcelable)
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
     * This is the smallest of the argument-carrying directions: a single Boolean that is always
     * present in the Bundle, false unless set.
     */
    private data class ActionToGlobalMyPurchase(
        public val isFromDeeplink: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_global_my_purchase

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFromDeeplink", this.isFromDeeplink)
                return result
            }
    }

    /**
     * Only productId is required; the Bundle still gets all nine keys, so a reader never finds a
     * key missing.
     */
    private data class ActionToGlobalProductDetailsFragment(
        public val productId: Int,
        public val isAutoAddToCart: Boolean = false,
        public val variantId: String? = null,
        public val productLinkType: Int = 2,
        public val productSearch: String? = null,
        public val productUrl: String? = null,
        public val queryId: String? = null,
        public val sortKey: String? = null,
        public val position: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_global_product_details_fragment

        /**
         * The order of the puts has no effect, since a Bundle is looked up by key.
         */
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

    /**
     * Needs a seller id and origin; sellerUrl is optional and always written under its key.
     */
    private data class ActionToGlobalSellerProfileFragment(
        public val sellerId: Int,
        public val origin: NavigationOrigin,
        public val sellerUrl: String? = "null"
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_global_seller_profile_fragment

        /**
         * sellerId and sellerUrl go in before the origin check, but they are discarded if that
         * check throws.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("sellerId", this.sellerId)
                result.putString("sellerUrl", this.sellerUrl)
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putParcelable("origin",
                    this.origin as Parcelable)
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
     * Holds a single nullable string, with no origin and no type checks, so this getter cannot
     * throw.
     */
    private data class ActionToGlobalSoltaVel(
        public val soltaVel: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_global_shop_by_room

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null soltaVel is stored under its key with a null value, not left out.
                result.putString("soltaVel", this.soltaVel)
                return result
            }
    }

    /**
     * orderIdArg is a Long, so it is written with putLong; reading it back as an Int under the
     * same key would not find it.
     */
    private data class ActionToGlobalTrackOrder(
        public val origin: NavigationOrigin,
        public val orderIdArg: Long = 0L,
        public val isFromDeeplink: Boolean = false,
        public val imageUrl: String? = null,
        public val orderStatus: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_global_track_order

        /**
         * Primitive and string fields are written first, then origin goes through the same type
         * check used by the other classes.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("orderIdArg", this.orderIdArg)
                result.putBoolean("isFromDeeplink", this.isFromDeeplink)
                result.putString("imageUrl", this.imageUrl)
                result.putString("orderStatus", this.orderStatus)
                // As in the other classes, the branch depends only on how NavigationOrigin is
                // declared, so it is the same on every read.
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putParcelable("origin",
                    this.origin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putSerializable("origin", this.origin as Serializable)
                } else {
                    throw UnsupportedOperationException(NavigationOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
