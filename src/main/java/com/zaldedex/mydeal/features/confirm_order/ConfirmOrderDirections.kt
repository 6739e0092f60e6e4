/*
 * Builds navigation requests for five actions, each pairing an action resource id with an argument
 * Bundle. Callers use the companion factories, which fill in defaults and return a private data
 * class typed only as NavDirections. The navigation controller reads actionId to pick the action
 * and reads arguments to get a Bundle. Each getter writes ints, booleans and strings directly, and
 * sends domain objects through a Parcelable-then-Serializable check on their declared class. If a
 * required object's class is neither, an UnsupportedOperationException is thrown when arguments is
 * read, not when the direction is built.
 */
package com.zaldedex.mydeal.features.confirm_order

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.mydeal.R
import java.io.Serializable

/**
 * The private constructor means no instance of the outer class is ever made, so the companion
 * factories are the only entry point.
 */
class ConfirmOrderDirections private constructor() {
    /**
     * Being a data class, two instances built from equal values are equal and share a hash code.
     */
    private data class ActionToConfirmOrderAddressFragment(
        val addressType: AddressType,
        val checkout: Checkout,
        val checkoutType: CheckoutType,
        val selectedPayment: PaymentMethod?,
        val jumpTo: Screen?,
        val errorMessage: String?,
    ) : NavDirections {
        /**
         * This action resource id is looked up in the navigation graph, and the Bundle below
         * travels with it.
         */
        override val actionId = R.id.action_toConfirmOrderAddressFragment

        /**
         * The getter builds a new Bundle on every read, so mutating one returned bundle never
         * affects a later one.
         */
        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                // The Bundle starts empty, and each key below is written once, so no value
                // overwrites another.
                val result = Bundle()
                // The check uses the declared class, not the runtime value, so for a given type it
                // always takes the same branch. An enum that does not implement Parcelable falls
                // to the Serializable branch, because every Java enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(AddressType::class.java)) {
                    result.putParcelable("addressType", addressType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AddressType::class.java)) {
                    result.putSerializable("addressType", addressType as Serializable)
                } else {
                    // This is reached only if AddressType is neither Parcelable nor Serializable,
                    // and the same rule holds for checkout and checkoutType below.
                    throw UnsupportedOperationException(
                                AddressType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                            )
                }
                if (Parcelable::class.java.isAssignableFrom(Checkout::class.java)) {
                    result.putParcelable("checkout", checkout as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Checkout::class.java)) {
                    result.putSerializable("checkout", checkout as Serializable)
                } else {
                    throw UnsupportedOperationException(
                                Checkout::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                            )
                }
                if (Parcelable::class.java.isAssignableFrom(CheckoutType::class.java)) {
                    result.putParcelable("checkoutType", checkoutType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CheckoutType::class.java)) {
                    result.putSerializable("checkoutType", checkoutType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                                CheckoutType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                            )
                }
                // Because selectedPayment is nullable, a null is stored as a null value under its
                // key. There is no else branch here, so if PaymentMethod matched neither type, the
                // key would be absent rather than an exception being thrown.
                if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    result.putParcelable("selectedPayment", selectedPayment as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    result.putSerializable("selectedPayment", selectedPayment as Serializable?)
                }
                // jumpTo gets the same nullable handling, so a null Screen is put as null under
                // "jumpTo".
                if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
                    result.putParcelable("jumpTo", jumpTo as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
                    result.putSerializable("jumpTo", jumpTo as Serializable?)
                }
                // With the factory default, this key is present and holds a null string.
                result.putString("errorMessage", this.errorMessage)
                return result
            }
    }

    /**
     * origin is the only object field here; the rest are ints and nullable strings.
     */
    private data class ActionToCategoryListing(
        val productListing: Int,
        val productType: String?,
        val origin: NavigationOrigin,
        val productSearch: String?,
        val payload: String?,
        val queryForAnalytics: String?,
        val categoryIdRefinement: Int,
    ) : NavDirections {
        override val actionId = R.id.action_to_category_listing

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // Key order has no effect on a Bundle, only the key names do, so renaming any key
                // changes what a reader must look up.
                result.putInt("productListing", this.productListing)
                result.putString("productType", this.productType)
                result.putString("productSearch", this.productSearch)
                result.putString("payload", this.payload)
                result.putString("queryForAnalytics", this.queryForAnalytics)
                result.putInt("categoryIdRefinement", this.categoryIdRefinement)
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putParcelable("origin", this.origin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    // origin is passed without a cast, which type-checks only because
                    // NavigationOrigin is itself declared Serializable. The Parcelable branch
                    // above still wins if the type implements both.
                    result.putSerializable("origin", this.origin)
                } else {
                    throw UnsupportedOperationException(
                                NavigationOrigin::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                            )
                }
                return result
            }
    }

    /**
     * selectedPayment and failedPayment share the PaymentMethod type, so they always take the same
     * branch as each other.
     */
    private data class ActionToPaymentMethodFragment(
        val checkout: Checkout,
        val checkoutType: CheckoutType,
        val googlePayAvailable: Boolean,
        val selectedPayment: PaymentMethod?,
        val failedPayment: PaymentMethod?,
        val errorMsg: String,
        val source: Screen?,
    ) : NavDirections {
        override val actionId = R.id.action_toPaymentMethodFragment

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Checkout::class.java)) {
                    result.putParcelable("checkout", this.checkout as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Checkout::class.java)) {
                    result.putSerializable("checkout", this.checkout as Serializable)
                } else {
                    throw UnsupportedOperationException(
                                Checkout::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                            )
                }
                if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    result.putParcelable("selectedPayment", this.selectedPayment as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    result.putSerializable("selectedPayment", this.selectedPayment as Serializable?)
                }
                // Both payment keys are written on every read, and each holds null when its field
                // is null.
                if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    result.putParcelable("failedPayment", this.failedPayment as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    result.putSerializable("failedPayment", this.failedPayment as Serializable?)
                }
                // errorMsg is non-nullable and its factory default is "", so this key always holds
                // a string and never null.
                result.putString("errorMsg", this.errorMsg)
                if (Parcelable::class.java.isAssignableFrom(CheckoutType::class.java)) {
                    result.putParcelable("checkoutType", this.checkoutType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CheckoutType::class.java)) {
                    result.putSerializable("checkoutType", this.checkoutType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                                CheckoutType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                            )
                }
                // The boolean is written as a primitive, and the factory gives it no default, so
                // every caller must supply it.
                result.putBoolean("googlePayAvailable", this.googlePayAvailable)
                // A null source is stored as a null value under "source".
                if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
                    result.putParcelable("source", this.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
                    result.putSerializable("source", this.source as Serializable?)
                }
                return result
            }
    }

    /**
     * Here paymentMethod is a plain String rather than a PaymentMethod object, and receiptId is a
     * Long.
     */
    private data class ActionToOrderStatusFragment(
        val checkout: Checkout,
        val paymentMethod: String,
        val checkoutType: CheckoutType,
        val receiptId: Long,
        val insufficientFunds: Boolean,
    ) : NavDirections {
        override val actionId = R.id.action_toOrderStatusFragment

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // putLong keeps the full 64-bit receiptId, so reading it back with getInt returns
                // the default instead of the value.
                result.putLong("receiptId", this.receiptId)
                result.putBoolean("insufficientFunds", this.insufficientFunds)
                // checkout and checkoutType are required here, so either can throw if its class is
                // neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(Checkout::class.java)) {
                    result.putParcelable("checkout", this.checkout as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Checkout::class.java)) {
                    result.putSerializable("checkout", this.checkout as Serializable)
                } else {
                    throw UnsupportedOperationException(
                                Checkout::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                            )
                }
                // The payment method name is stored as given, with no lookup or validation.
                result.putString("paymentMethod", this.paymentMethod)
                if (Parcelable::class.java.isAssignableFrom(CheckoutType::class.java)) {
                    result.putParcelable("checkoutType", this.checkoutType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CheckoutType::class.java)) {
                    result.putSerializable("checkoutType", this.checkoutType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                                CheckoutType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                            )
                }
                return result
            }
    }

    /**
     * All fields are primitives or nullable strings, so this getter has no type checks and cannot
     * throw.
     */
    private data class ActionToProductDetails(
        val productId: Int,
        val isAutoAddToCart: Boolean,
        val variantId: String?,
        val productLinkType: Int,
        val productSearch: String?,
        val productUrl: String?,
        val queryId: String?,
        val sortKey: String?,
        val position: String?,
    ) : NavDirections {
        override val actionId = R.id.action_to_product_details

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // For example, actionToProductDetails(42) yields productId 42, isAutoAddToCart
                // false and productLinkType 2. It also yields null for variantId, productSearch,
                // productUrl, queryId, sortKey and position.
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
     * Each factory returns the NavDirections interface, which keeps the private data classes
     * hidden. The defaults let callers pass only the required values.
     */
    companion object {
        /**
         * addressType, checkout and checkoutType are required. The other three default to null and
         * end up as null-valued keys.
         */
        public fun actionToConfirmOrderAddressFragment(
            addressType: AddressType,
            checkout: Checkout,
            checkoutType: CheckoutType,
            selectedPayment: PaymentMethod? = null,
            jumpTo: Screen? = null,
            errorMessage: String? = null,
        ): NavDirections = ActionToConfirmOrderAddressFragment(addressType, checkout, checkoutType,
            selectedPayment, jumpTo, errorMessage)

        /**
         * categoryIdRefinement defaults to 0 and is stored as that int, so a reader cannot tell an
         * explicit 0 from an omitted one.
         */
        public fun actionToCategoryListing(
            productListing: Int,
            productType: String?,
            origin: NavigationOrigin,
            productSearch: String? = null,
            payload: String? = null,
            queryForAnalytics: String? = null,
            categoryIdRefinement: Int = 0,
        ): NavDirections = ActionToCategoryListing(productListing, productType, origin, productSearch,
            payload, queryForAnalytics, categoryIdRefinement)

        /**
         * googlePayAvailable has no default, while errorMsg defaults to "" rather than null.
         */
        public fun actionToPaymentMethodFragment(
            checkout: Checkout,
            checkoutType: CheckoutType,
            googlePayAvailable: Boolean,
            selectedPayment: PaymentMethod? = null,
            failedPayment: PaymentMethod? = null,
            errorMsg: String = "",
            source: Screen? = null,
        ): NavDirections = ActionToPaymentMethodFragment(checkout, checkoutType, googlePayAvailable,
            selectedPayment, failedPayment, errorMsg, source)

        /**
         * There are no defaults, so all five values must be supplied, one for each key the getter
         * writes.
         */
        public fun actionToOrderStatusFragment(
            checkout: Checkout,
            paymentMethod: String,
            checkoutType: CheckoutType,
            receiptId: Long,
            insufficientFunds: Boolean,
        ): NavDirections = ActionToOrderStatusFragment(checkout, paymentMethod, checkoutType, receiptId,
            insufficientFunds)

        /**
         * Only productId is required, and productLinkType defaults to 2, which is passed through
         * unchanged.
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
        ): NavDirections = ActionToProductDetails(productId, isAutoAddToCart, variantId, productLinkType,
            productSearch, productUrl, queryId, sortKey, position)
    }
}
