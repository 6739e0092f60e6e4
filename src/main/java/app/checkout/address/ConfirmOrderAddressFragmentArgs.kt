/*
 * Rebuilds the checkout address screen's navigation arguments from a Bundle through the
 * companion's fromBundle. It reads six keys one after another, casts each stored value to its
 * field's type, and passes the results to the data class constructor. addressType, checkout and
 * checkoutType are required and non-null, so a missing key or a null value throws.
 * selectedPayment, jumpTo and errorMessage are optional and fall back to null. The object holds
 * nothing beyond its six read-only fields.
 */
package app.checkout.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import java.io.Serializable

data class ConfirmOrderAddressFragmentArgs(
    val addressType: AddressType,
    val checkout: Checkout,
    val checkoutType: CheckoutType,
    val selectedPayment: PaymentMethod?,
    val jumpTo: Screen?,
    val errorMessage: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmOrderAddressFragmentArgs {
            // The Bundle needs the app's class loader before any lookup so that custom Parcelable
            // values such as Checkout can be unmarshalled; with the default loader those classes
            // may not be found.
            bundle.classLoader = ConfirmOrderAddressFragmentArgs::class.java.classLoader
            val __addressType : AddressType?
            if (bundle.containsKey("addressType")) {
                // Enum and Serializable types both pass this check, since Java enums are
                // Serializable; a type that is neither throws UnsupportedOperationException before
                // the Bundle is read.
                if (Parcelable::class.java.isAssignableFrom(AddressType::class.java) || Serializable::class.java.isAssignableFrom(AddressType::class.java)) {
                    // The cast accepts null but throws ClassCastException if the key holds a value
                    // of another type.
                    __addressType = bundle.get("addressType") as AddressType?
                } else {
                    throw UnsupportedOperationException(AddressType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that exists but maps to null is rejected, which keeps the constructor's
                // non-null parameter valid.
                if (__addressType == null) {
                    throw IllegalArgumentException("Argument \"addressType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Required keys are checked in declaration order, so when several are missing only
                // the first, addressType, is reported.
                throw IllegalArgumentException("Required argument \"addressType\" is missing and does not have an android:defaultValue")
            }
            val __checkout : Checkout?
            if (bundle.containsKey("checkout")) {
                if (Parcelable::class.java.isAssignableFrom(Checkout::class.java) || Serializable::class.java.isAssignableFrom(Checkout::class.java)) {
                    __checkout = bundle.get("checkout") as Checkout?
                } else {
                    throw UnsupportedOperationException(Checkout::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__checkout == null) {
                    throw IllegalArgumentException("Argument \"checkout\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"checkout\" is missing and does not have an android:defaultValue")
            }
            val __checkoutType : CheckoutType?
            if (bundle.containsKey("checkoutType")) {
                if (Parcelable::class.java.isAssignableFrom(CheckoutType::class.java) || Serializable::class.java.isAssignableFrom(CheckoutType::class.java)) {
                    __checkoutType = bundle.get("checkoutType") as CheckoutType?
                } else {
                    throw UnsupportedOperationException(CheckoutType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__checkoutType == null) {
                    throw IllegalArgumentException("Argument \"checkoutType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"checkoutType\" is missing and does not have an android:defaultValue")
            }
            // Unlike the first three, an absent selectedPayment key yields null rather than an
            // error, and a stored null is accepted.
            val __selectedPayment : PaymentMethod?
            if (bundle.containsKey("selectedPayment")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java) || Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    __selectedPayment = bundle.get("selectedPayment") as PaymentMethod?
                } else {
                    throw UnsupportedOperationException(PaymentMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedPayment = null
            }
            val __jumpTo : Screen?
            if (bundle.containsKey("jumpTo")) {
                if (Parcelable::class.java.isAssignableFrom(Screen::class.java) || Serializable::class.java.isAssignableFrom(Screen::class.java)) {
                    __jumpTo = bundle.get("jumpTo") as Screen?
                } else {
                    throw UnsupportedOperationException(Screen::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __jumpTo = null
            }
            val __errorMessage : String?
            if (bundle.containsKey("errorMessage")) {
                // getString returns null when the stored value is not a String, so a mistyped
                // errorMessage becomes null instead of throwing.
                __errorMessage = bundle.getString("errorMessage")
            } else {
                __errorMessage = null
            }
            // Arguments are passed by position, so they must stay in the same order as the
            // constructor's parameters.
            return ConfirmOrderAddressFragmentArgs(__addressType, __checkout, __checkoutType, __selectedPayment, __jumpTo, __errorMessage)
        }

    }

}
