/*
 * Builds the navigation actions that leave the cart for product details, the cart itself and order
 * confirmation. The companion factories wrap their arguments in private NavDirections classes, and
 * the navigation component reads `actionId` and `arguments` from them. `ConfirmOrderAction`
 * chooses Parcelable or Serializable storage by declared type, while `ProductDetailsAction` writes
 * its ints, boolean and strings straight into the Bundle. Both classes compare by value, so two
 * actions built from equal arguments are equal and hash alike.
 */
package com.zaldedex.mydeal.features.cart

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.mydeal.R
import java.io.Serializable

/**
 * Builds the navigation actions that start from the cart. For each action, actionId gives the action id
 * and arguments gives the argument bundle.
 */
class CartDirections {
    /**
     * Holds the five confirm-order values unchanged; `arguments` builds a fresh Bundle from them
     * on each read, so callers never share one Bundle.
     */
    private class ConfirmOrderAction(
        private val checkout: Checkout,
        private val checkoutType: CheckoutType,
        private val origin: NavigationOrigin,
        private val jumpTo: Screen?,
        private val source: Screen?,
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_toConfirmOrder

        /**
         * The receiving screen must read the keys "checkout", "checkoutType", "jumpTo", "source"
         * and "origin" exactly as spelled here.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The check runs on the declared class, not the instance, so the branch taken is fixed
            // for each type. Parcelable is tried first, so a type implementing both goes in as
            // Parcelable. A type implementing neither makes every read of arguments throw
            // UnsupportedOperationException. Enums take the Serializable branch because every Java
            // enum is Serializable.
            if (Parcelable::class.java.isAssignableFrom(Checkout::class.java)) {
                result.putParcelable("checkout", this.checkout as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Checkout::class.java)) {
                result.putSerializable("checkout", this.checkout as Serializable)
            } else {
                throw UnsupportedOperationException(Checkout::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(CheckoutType::class.java)) {
                result.putParcelable("checkoutType", this.checkoutType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CheckoutType::class.java)) {
                result.putSerializable("checkoutType", this.checkoutType as Serializable)
            } else {
                throw UnsupportedOperationException(CheckoutType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike the three required values, a Screen type that is neither Parcelable nor
            // Serializable throws nothing here and just leaves "jumpTo" out; when a branch is
            // taken, a null jumpTo is still stored as a null entry under the key.
            if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
                result.putParcelable("jumpTo", this.jumpTo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
                result.putSerializable("jumpTo", this.jumpTo as Serializable?)
            }
            // Uses the same Screen type check as jumpTo, so "source" is either stored on the same
            // branch as "jumpTo" or, like it, left out.
            if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
                result.putParcelable("source", this.source as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
                result.putSerializable("source", this.source as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                result.putParcelable("origin", this.origin as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                result.putSerializable("origin", this.origin as Serializable)
            } else {
                throw UnsupportedOperationException(NavigationOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        /**
         * The `javaClass` comparison means only another `ConfirmOrderAction` can be equal, never
         * some other NavDirections carrying the same values.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            val that = other as ConfirmOrderAction

            if (checkout != that.checkout) return false
            if (checkoutType != that.checkoutType) return false
            if (origin != that.origin) return false
            if (jumpTo != that.jumpTo) return false
            if (source != that.source) return false

            return true
        }

        /**
         * Combines the same fields in the same order as `equals`, multiplying by 31 at each step,
         * so equal actions hash alike; a null jumpTo or source adds 0.
         */
        override fun hashCode(): Int {
            var result = checkout.hashCode()
            result = 31 * result + checkoutType.hashCode()
            result = 31 * result + origin.hashCode()
            result = 31 * result + (jumpTo?.hashCode() ?: 0)
            result = 31 * result + (source?.hashCode() ?: 0)
            return result
        }

        /**
         * The label reads "ActionToConfirmOrder", not the class name, which matters when searching
         * logs.
         */
        override fun toString(): String =
            "ActionToConfirmOrder(checkout=" + checkout + ", checkoutType=" + checkoutType + ", origin=" + origin + ", jumpTo=" + jumpTo + ", source=" + source + ")"
    }

    /**
     * Holds the product-details values, of which only productId has no default in the factory.
     */
    private class ProductDetailsAction(
        private val productId: Int,
        private val isAutoAddToCart: Boolean,
        private val variantId: String?,
        private val productLinkType: Int,
        private val productSearch: String?,
        private val productUrl: String?,
        private val queryId: String?,
        private val sortKey: String?,
        private val position: String?,
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_toProductDetails

        /**
         * Each value is stored under its own parameter name; the int and boolean entries are
         * always present, and null strings are stored as null entries rather than left out.
         */
        override val arguments: Bundle get() {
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

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Only another `ProductDetailsAction` can be equal, and every one of the nine fields
            // must match.
            if (other == null || javaClass != other.javaClass) return false

            val that = other as ProductDetailsAction

            if (productId != that.productId) return false
            if (isAutoAddToCart != that.isAutoAddToCart) return false
            if (variantId != that.variantId) return false
            if (productLinkType != that.productLinkType) return false
            if (productSearch != that.productSearch) return false
            if (productUrl != that.productUrl) return false
            if (queryId != that.queryId) return false
            if (sortKey != that.sortKey) return false
            if (position != that.position) return false

            return true
        }

        override fun hashCode(): Int {
            // For example, productId 5 with isAutoAddToCart true gives 31*5+1 = 156 after two
            // steps; later steps wrap silently on Int overflow, which is harmless for a hash.
            var result = productId
            result = 31 * result + (if (isAutoAddToCart) 1 else 0)
            result = 31 * result + (variantId?.hashCode() ?: 0)
            result = 31 * result + productLinkType
            result = 31 * result + (productSearch?.hashCode() ?: 0)
            result = 31 * result + (productUrl?.hashCode() ?: 0)
            result = 31 * result + (queryId?.hashCode() ?: 0)
            result = 31 * result + (sortKey?.hashCode() ?: 0)
            result = 31 * result + (position?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ActionToProductDetails(productId=" + productId + ", isAutoAddToCart=" + isAutoAddToCart + ", variantId=" + variantId + ", productLinkType=" + productLinkType + ", productSearch=" + productSearch + ", productUrl=" + productUrl + ", queryId=" + queryId + ", sortKey=" + sortKey + ", position=" + position + ")"
    }

    companion object {
        /**
         * Callers usually pass only productId; every other argument falls back to the default
         * shown, so productLinkType is 2 unless given.
         */
        fun toProductDetails(
            productId: Int,
            isAutoAddToCart: Boolean = false,
            variantId: String? = null,
            productLinkType: Int = 2,
            productSearch: String? = null,
            productUrl: String? = null,
            queryId: String? = null,
            sortKey: String? = null,
            position: String? = null,
        ): NavDirections =
            ProductDetailsAction(
                productId,
                isAutoAddToCart,
                variantId,
                productLinkType,
                productSearch,
                productUrl,
                queryId,
                sortKey,
                position,
            )

        /**
         * Carries no arguments: ActionOnlyNavDirections returns an empty Bundle for the cart
         * action.
         */
        fun toCart(): NavDirections = ActionOnlyNavDirections(R.id.action_toCart)

        /**
         * jumpTo and source may be null. The other three must be non-null, and arguments checks that
         * their types can be stored in a Bundle.
         */
        fun toConfirmOrder(
            checkout: Checkout,
            checkoutType: CheckoutType,
            origin: NavigationOrigin,
            jumpTo: Screen?,
            source: Screen?,
        ): NavDirections = ConfirmOrderAction(checkout, checkoutType, origin, jumpTo, source)
    }
}
