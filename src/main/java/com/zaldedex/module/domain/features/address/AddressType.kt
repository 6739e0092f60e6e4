/*
 * Tags an Address as none, billing or shipping and lets that tag travel inside the Address parcel.
 * Each subclass writes its own payload and supplies its own CREATOR. writeParcelable records which
 * subclass was written, so the matching CREATOR reads that payload back.
 */
package com.zaldedex.module.domain.features.address

import android.os.Parcel
import android.os.Parcelable

@Suppress("ParcelCreator")
sealed class AddressType : Parcelable {
    object None : AddressType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes a placeholder int so the object has a payload. createFromParcel below must
            // read it back to keep the parcel position aligned for the reads that follow.
            parcel.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                parcel.readInt()
                // Returns the singleton rather than a new instance, so identity checks against
                // None still hold after unparcelling.
                return None
            }

            override fun newArray(size: Int): Array<None?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Billing(val value: String = "billing") : AddressType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only value is written, so a Billing built with a non-default string such as
            // "invoice" round-trips unchanged and still equals another Billing with that string.
            parcel.writeString(this.value)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Billing> = object : Parcelable.Creator<Billing> {
                override fun createFromParcel(parcel: Parcel): Billing {
                    return Billing(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Billing?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Shipping(val value: String = "shipping") : AddressType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.value)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Shipping> = object : Parcelable.Creator<Shipping> {
                override fun createFromParcel(parcel: Parcel): Shipping {
                    return Shipping(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Shipping?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
