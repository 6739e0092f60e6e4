/*
 * Rebuilds the payment method screen's navigation arguments from a Bundle. The data class holds
 * the values. The companion's fromBundle reads each key, checks that it is present and of a usable
 * type, then passes the values to the constructor in parameter order. checkout, checkoutType and
 * googlePayAvailable are required and throw IllegalArgumentException when absent. selectedPayment,
 * failedPayment and source fall back to null, and errorMsg falls back to an empty string. The
 * bundle's class loader is set before any value is read.
 */
package com.zaldedex.mydeal.features.payment_method

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import java.io.Serializable

/**
 * The constructor defaults match the fallbacks in fromBundle, so args built in code and args read
 * from a bundle without the optional keys are equal.
 */
data class PaymentMethodFragmentArgs(
    val checkout: Checkout,
    val checkoutType: CheckoutType,
    val googlePayAvailable: Boolean,
    val selectedPayment: PaymentMethod? = null,
    val failedPayment: PaymentMethod? = null,
    val errorMsg: String = "",
    val source: Screen? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentMethodFragmentArgs {
            // Parcelable values in a bundle are unmarshalled with its class loader, so this loader
            // is set before the first get call lets the app's own classes resolve.
            bundle.classLoader = PaymentMethodFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("checkout")) {
                throw IllegalArgumentException("Required argument \"checkout\" is missing and does not have an android:defaultValue")
            }
            // This check is on the declared class, not the stored value, so for a given build it
            // always passes or always fails; it is never reached for an absent key because the
            // missing-key check throws first.
            if (!Parcelable::class.java.isAssignableFrom(Checkout::class.java) &&
                !Serializable::class.java.isAssignableFrom(Checkout::class.java)
            ) {
                throw UnsupportedOperationException(
                    Checkout::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null is rejected separately from a missing key,
            // which gives two distinct IllegalArgumentException messages.
            val checkout = bundle.get("checkout") as Checkout?
                ?: throw IllegalArgumentException("Argument \"checkout\" is marked as non-null but was passed a null value.")

            // Unlike checkout, an optional value may be present and still be null; that case and
            // an absent key both yield null.
            val selectedPayment =
                if (bundle.containsKey("selectedPayment")) {
                    if (!Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java) &&
                        !Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            PaymentMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.get("selectedPayment") as PaymentMethod?
                } else null

            val failedPayment =
                if (bundle.containsKey("failedPayment")) {
                    if (!Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java) &&
                        !Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            PaymentMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.get("failedPayment") as PaymentMethod?
                } else null

            // errorMsg is optional but non-null: an absent key gives "", while a key mapped to
            // null throws.
            val errorMsg =
                if (bundle.containsKey("errorMsg")) {
                    bundle.getString("errorMsg")
                        ?: throw IllegalArgumentException("Argument \"errorMsg\" is marked as non-null but was passed a null value.")
                } else ""

            if (!bundle.containsKey("checkoutType")) {
                throw IllegalArgumentException("Required argument \"checkoutType\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(CheckoutType::class.java) &&
                !Serializable::class.java.isAssignableFrom(CheckoutType::class.java)
            ) {
                throw UnsupportedOperationException(
                    CheckoutType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val checkoutType = bundle.get("checkoutType") as CheckoutType?
                ?: throw IllegalArgumentException("Argument \"checkoutType\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("googlePayAvailable")) {
                throw IllegalArgumentException("Required argument \"googlePayAvailable\" is missing and does not have an android:defaultValue")
            }
            // getBoolean returns false for a missing key, so only the containsKey check above
            // makes this argument required instead of silently false.
            val googlePayAvailable = bundle.getBoolean("googlePayAvailable")

            val source =
                if (bundle.containsKey("source")) {
                    if (!Parcelable::class.java.isAssignableFrom(Screen::class.java) &&
                        !Serializable::class.java.isAssignableFrom(Screen::class.java)
                    ) {
                        throw java.lang.UnsupportedOperationException(
                            Screen::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.get("source") as Screen?
                } else null

            // The arguments are positional and must follow the constructor's order, so
            // checkoutType and googlePayAvailable come second and third even though they were read
            // later.
            return PaymentMethodFragmentArgs(
                checkout,
                checkoutType,
                googlePayAvailable,
                selectedPayment,
                failedPayment,
                errorMsg,
                source
            )
        }
    }
}
