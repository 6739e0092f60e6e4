/*
 * Holds one person's postal address and moves it between Android components through a hand-written
 * Parcelable implementation. The check methods test the fields marked required or compare two
 * addresses on their contact and location text. writeToParcel and CREATOR must handle the same
 * fields in the same order, and the nested AddressType goes through its own parcel code.
 */
package com.zaldedex.module.domain.features.address

import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.module.domain.utils.hasValue
import kotlin.text.isBlank

@Suppress("ParcelCreator", "MagicNumber")
data class Address(
    val id: Long? = -1,
    val firstName: String = "", // required
    val lastName: String = "", // required
    val mobileNumber: String = "", // required
    val companyName: String = "",
    val addressLine1: String = "", // required
    val addressLine2: String = "",
    val suburb: String = "", // required
    val state: String = "", // required
    val postCode: String = "", // required
    val dob: String = "",
    val type: AddressType = AddressType.None
) : Parcelable {
    fun hasAnyAddressLine() = hasValue(addressLine1) || hasValue(addressLine2)

    fun isAddressLine1Blank(): Boolean = this.addressLine1.isBlank()

    /**
     * Checks exactly the seven fields marked required, so companyName, addressLine2 and dob may be
     * empty. isBlank treats whitespace-only text as blank, so a postCode of three spaces makes
     * this return true.
     */
    fun hasAnyBlankField(): Boolean {
        return this.firstName.isBlank()
            || this.lastName.isBlank()
            || this.mobileNumber.isBlank()
            || this.addressLine1.isBlank()
            || this.suburb.isBlank()
            || this.state.isBlank()
            || this.postCode.isBlank()
    }

    fun hasAddressLine1(): Boolean = !this.addressLine1.isBlank()

    /**
     * Unlike the generated equals, this ignores id, dob and type. A saved address with id 12 and a
     * new one with id -1 therefore match if their names, phone, company, lines, suburb, state and
     * postCode are identical. The comparison is exact, so any difference in case or spacing makes
     * them differ.
     */
    fun isSameAddress(address: Address): Boolean {
        return this.firstName == address.firstName
            && this.lastName == address.lastName
            && this.mobileNumber == address.mobileNumber
            && this.companyName == address.companyName
            && this.addressLine1 == address.addressLine1
            && this.addressLine2 == address.addressLine2
            && this.suburb == address.suburb
            && this.state == address.state
            && this.postCode == address.postCode
    }

    override fun describeContents(): Int = 0

    /**
     * A presence flag of 0 or 1 is written before the id, so both null and a real id (-1 included)
     * round-trip. createFromParcel must read the flag, the ten strings and the type in this exact
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(mobileNumber)
        parcel.writeString(companyName)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(suburb)
        parcel.writeString(state)
        parcel.writeString(postCode)
        parcel.writeString(dob)
        parcel.writeParcelable(type, flags)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {

            override fun createFromParcel(parcel: Parcel): Address {
                return Address(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    },
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<AddressType>(Address::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }
}
