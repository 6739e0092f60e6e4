/*
 * Carries the five navigation arguments of an order status screen and rebuilds them from a Bundle.
 * fromBundle reads the two optional primitives first, defaulting receiptId to 0 and
 * insufficientFunds to false. It then reads the three required values, throwing
 * IllegalArgumentException when any of them is absent or null.
 */
package app.checkout.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import java.io.Serializable

data class OrderStatusFragmentArgs(
  val checkout: Checkout,
  val paymentMethod: String,
  val checkoutType: CheckoutType,
  val receiptId: Long,
  val insufficientFunds: Boolean
) : NavArgs {
  @Suppress("CyclomaticComplexMethod")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OrderStatusFragmentArgs {
      // Sets the class loader so the Checkout and CheckoutType objects stored in the bundle can be
      // unmarshalled.
      bundle.classLoader = OrderStatusFragmentArgs::class.java.classLoader
      val __checkout : Checkout?
      val __paymentMethod : String?
      val __checkoutType : CheckoutType?
      val __receiptId : Long
      // A missing key gives 0 rather than an error, so a caller can't tell an absent receipt id
      // from an explicit 0.
      if (bundle.containsKey("receiptId")) {
        __receiptId = bundle.getLong("receiptId")
      } else {
        __receiptId = 0
      }
      val __insufficientFunds : Boolean
      if (bundle.containsKey("insufficientFunds")) {
        __insufficientFunds = bundle.getBoolean("insufficientFunds")
      } else {
        __insufficientFunds = false
      }
      if (bundle.containsKey("checkout")) {
        // Only types a Bundle can hold as Parcelable or Serializable are read; any other type
        // throws UnsupportedOperationException before the cast.
        if (Parcelable::class.java.isAssignableFrom(Checkout::class.java) ||
            Serializable::class.java.isAssignableFrom(Checkout::class.java)) {
          __checkout = bundle.get("checkout") as Checkout?
        } else {
          throw UnsupportedOperationException(Checkout::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key may be present but mapped to null; that case is rejected separately from a
        // missing key.
        if (__checkout == null) {
          throw IllegalArgumentException("Argument \"checkout\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"checkout\" is missing and does not have an android:defaultValue")
      }
      if (bundle.containsKey("paymentMethod")) {
        __paymentMethod = bundle.getString("paymentMethod")
        if (__paymentMethod == null) {
          throw IllegalArgumentException("Argument \"paymentMethod\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentMethod\" is missing and does not have an android:defaultValue")
      }
      if (bundle.containsKey("checkoutType")) {
        if (Parcelable::class.java.isAssignableFrom(CheckoutType::class.java) ||
            Serializable::class.java.isAssignableFrom(CheckoutType::class.java)) {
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
      // Values are passed by position, so this order must match the constructor's parameter order.
      return OrderStatusFragmentArgs(__checkout, __paymentMethod, __checkoutType, __receiptId, __insufficientFunds)
    }
  }
}
