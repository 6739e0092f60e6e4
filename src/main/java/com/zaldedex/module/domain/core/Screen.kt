/*
 * Defines a closed set of screen destinations that can be written to and read from a Parcel. Each
 * of the four objects writes a single int, and its creator reads it back and returns the same
 * singleton, so identity checks still hold after unparcelling. ConfirmOrderAddress nests another
 * Screen as jumpTo and writes it with writeParcelable.
 */
package com.zaldedex.module.domain.core

import android.os.Parcel
import android.os.Parcelable

sealed class Screen : Parcelable {

    object None : Screen() {
        class NoneCreator : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                // The int is read only to keep the parcel position in step with the write, and its
                // value is ignored.
                parcel.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<None> = NoneCreator()
    }

    object Cart : Screen() {
        class CartCreator : Parcelable.Creator<Cart> {
            override fun createFromParcel(parcel: Parcel): Cart {
                parcel.readInt()
                return Cart
            }

            override fun newArray(size: Int): Array<Cart?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Cart> = CartCreator()
    }

    object ProductDetails : Screen() {
        class ProductDetailsCreator : Parcelable.Creator<ProductDetails> {
            override fun createFromParcel(parcel: Parcel): ProductDetails {
                parcel.readInt()
                return ProductDetails
            }

            override fun newArray(size: Int): Array<ProductDetails?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetails> = ProductDetailsCreator()
    }

    object PaymentDetails : Screen() {
        class PaymentDetailsCreator : Parcelable.Creator<PaymentDetails> {
            override fun createFromParcel(parcel: Parcel): PaymentDetails {
                parcel.readInt()
                return PaymentDetails
            }

            override fun newArray(size: Int): Array<PaymentDetails?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentDetails> = PaymentDetailsCreator()
    }

    /**
     * jumpTo defaults to None, so building the class without arguments still gives a value that
     * can be parcelled.
     */
    data class ConfirmOrderAddress(
        val jumpTo: Screen = None
    ) : Screen() {

        override fun describeContents(): Int = 0

        class ConfirmOrderAddressCreator : Parcelable.Creator<ConfirmOrderAddress> {
            override fun createFromParcel(parcel: Parcel): ConfirmOrderAddress {
                // The class loader lets the nested Screen subclass be resolved, and !! throws if
                // the read yields null.
                return ConfirmOrderAddress(parcel.readParcelable<Screen>(ConfirmOrderAddress::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ConfirmOrderAddress?> = arrayOfNulls(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(jumpTo, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConfirmOrderAddress> = ConfirmOrderAddressCreator()
        }
    }
}
