/*
 * Builds the navigation action to the payment method screen. The companion factory wraps its
 * arguments in a private NavDirections, and that object's arguments getter packs them into a fresh
 * Bundle under fixed string keys each time it is read. Each domain-type argument is stored as
 * Parcelable or Serializable, chosen by reflection on its declared class when the bundle is built.
 */
package com.zaldedex.mydeal.features.shipping_address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.mydeal.R
import java.io.Serializable

class ShippingAddressFragmentDirections {
    /**
     * A data class, so two actions with equal arguments compare equal. It keeps the raw values
     * until arguments is read.
     */
    private data class ActionToPaymentMethodFragment(
        val checkout: Checkout,
        val checkoutType: CheckoutType,
        val googlePayAvailable: Boolean,
        val selectedPayment: PaymentMethod?,
        val failedPayment: PaymentMethod?,
        val errorMsg: String,
        val source: Screen?
    ) : NavDirections {
        /**
         * The NavController uses this id to find the matching action in the navigation graph.
         */
        override val actionId: Int = R.id.action_to_paymentMethodFragment

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // The check tests the declared class, not the runtime value, so the same branch
                // runs on every read. Parcelable is tested first, so a class that implements both
                // interfaces is stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(Checkout::class.java)) {
                    result.putParcelable("checkout", this.checkout as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Checkout::class.java)) {
                    result.putSerializable("checkout", this.checkout as Serializable)
                } else {
                    // checkout is required, so an unsupported type throws here, when arguments is
                    // read, rather than when the action is created.
                    throw UnsupportedOperationException(Checkout::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // These nullable arguments have no else branch. If PaymentMethod implements
                // neither interface, the key is simply left out of the bundle. A null value is
                // still stored under its key.
                if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    result.putParcelable("selectedPayment", this.selectedPayment as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    result.putSerializable("selectedPayment", this.selectedPayment as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    result.putParcelable("failedPayment", this.failedPayment as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    result.putSerializable("failedPayment", this.failedPayment as Serializable?)
                }
                // Always written; the factory default makes this an empty string.
                result.putString("errorMsg", this.errorMsg)
                if (Parcelable::class.java.isAssignableFrom(CheckoutType::class.java)) {
                    result.putParcelable("checkoutType", this.checkoutType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CheckoutType::class.java)) {
                    result.putSerializable("checkoutType", this.checkoutType as Serializable)
                } else {
                    // Required like checkout, so the same unsupported-type failure applies.
                    throw UnsupportedOperationException(CheckoutType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("googlePayAvailable", this.googlePayAvailable)
                // Nullable like the payment arguments, so an unsupported Screen type leaves the
                // "source" key out instead of throwing.
                if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
                    result.putParcelable("source", this.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
                    result.putSerializable("source", this.source as Serializable?)
                }
                return result
            }}

    companion object {
        /**
         * Only checkout, checkoutType and googlePayAvailable are required. For example,
         * actionToPaymentMethodFragment(c, t, true) builds an action whose bundle has a null
         * selectedPayment, failedPayment and source, provided their types pass the checks, and an
         * empty errorMsg.
         */
        fun actionToPaymentMethodFragment(
            checkout: Checkout,
            checkoutType: CheckoutType,
            googlePayAvailable: Boolean,
            selectedPayment: PaymentMethod? = null,
            failedPayment: PaymentMethod? = null,
            errorMsg: String = "",
            source: Screen? = null
        ): NavDirections =
                ActionToPaymentMethodFragment(checkout, checkoutType, googlePayAvailable,
                        selectedPayment, failedPayment, errorMsg, source)}}
