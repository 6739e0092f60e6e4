/*
 * Keeps a customer's shipping and billing contact details plus a date of birth, and turns each
 * half into an Address tagged with its AddressType. The address fields are private, so callers
 * reach them only through toShippingAddress and toBillingAddress, while hasShippingAddress stays
 * public. Parceling is manual: writeToParcel emits eighteen strings, two flag ints and then dob,
 * and CREATOR reads them back in that exact sequence, so adding or moving a field means editing
 * both sides together.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.address.AddressType

data class CustomerInfo(
    private val shippingFirstName: String,
    private val shippingLastName: String,
    private val shippingCompanyName: String,
    private val shippingTelephone: String,
    private val shippingAddress1: String,
    private val shippingAddress2: String,
    private val shippingSuburb: String,
    private val shippingPostCode: String,
    private val shippingState: String,
    private val billingFirstName: String,
    private val billingLastName: String,
    private val billingCompanyName: String,
    private val billingTelephone: String,
    private val billingAddress1: String,
    private val billingAddress2: String,
    private val billingSuburb: String,
    private val billingPostCode: String,
    private val billingState: String,
    val hasShippingAddress: Boolean,
    private val hasSameBillingAddress: Boolean,
    private val dob: String
) : Parcelable {

    /**
     * Builds the shipping Address from the shipping fields, passing null as the first positional
     * argument and reusing the shared dob; shippingTelephone becomes mobileNumber.
     */
    fun toShippingAddress(): Address {
        return Address(
            null,
            firstName = shippingFirstName,
            lastName = shippingLastName,
            mobileNumber = shippingTelephone,
            companyName = shippingCompanyName,
            addressLine1 = shippingAddress1,
            addressLine2 = shippingAddress2,
            suburb = shippingSuburb,
            state = shippingState,
            postCode = shippingPostCode,
            dob = dob,
            type = AddressType.Shipping()
        )
    }

    /**
     * Mirror of toShippingAddress for the billing fields; the same dob is attached, so both
     * addresses always carry an identical date of birth.
     */
    fun toBillingAddress(): Address {
        return Address(
            null,
            firstName = billingFirstName,
            lastName = billingLastName,
            mobileNumber = billingTelephone,
            companyName = billingCompanyName,
            addressLine1 = billingAddress1,
            addressLine2 = billingAddress2,
            suburb = billingSuburb,
            state = billingState,
            postCode = billingPostCode,
            dob = dob,
            type = AddressType.Billing()
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(shippingFirstName)
        out.writeString(shippingLastName)
        out.writeString(shippingCompanyName)
        out.writeString(shippingTelephone)
        out.writeString(shippingAddress1)
        out.writeString(shippingAddress2)
        out.writeString(shippingSuburb)
        out.writeString(shippingPostCode)
        out.writeString(shippingState)
        out.writeString(billingFirstName)
        out.writeString(billingLastName)
        out.writeString(billingCompanyName)
        out.writeString(billingTelephone)
        out.writeString(billingAddress1)
        out.writeString(billingAddress2)
        out.writeString(billingSuburb)
        out.writeString(billingPostCode)
        out.writeString(billingState)
        // Booleans are stored as ints: true becomes 1 and false becomes 0, and the reader treats
        // any nonzero value as true.
        out.writeInt(if (hasShippingAddress) 1 else 0)
        out.writeInt(if (hasSameBillingAddress) 1 else 0)
        // dob is written last, after the two flag ints, and must also be read last.
        out.writeString(dob)
    }

    companion object CREATOR : Parcelable.Creator<CustomerInfo> {
        override fun createFromParcel(parcel: Parcel): CustomerInfo {
            // Kotlin evaluates these named arguments top to bottom as written, so each readString
            // runs in listed order; that order, not the names, has to match writeToParcel. A null
            // in any string slot makes its !! throw a NullPointerException.
            return CustomerInfo(
                shippingFirstName = parcel.readString()!!,
                shippingLastName = parcel.readString()!!,
                shippingCompanyName = parcel.readString()!!,
                shippingTelephone = parcel.readString()!!,
                shippingAddress1 = parcel.readString()!!,
                shippingAddress2 = parcel.readString()!!,
                shippingSuburb = parcel.readString()!!,
                shippingPostCode = parcel.readString()!!,
                shippingState = parcel.readString()!!,
                billingFirstName = parcel.readString()!!,
                billingLastName = parcel.readString()!!,
                billingCompanyName = parcel.readString()!!,
                billingTelephone = parcel.readString()!!,
                billingAddress1 = parcel.readString()!!,
                billingAddress2 = parcel.readString()!!,
                billingSuburb = parcel.readString()!!,
                billingPostCode = parcel.readString()!!,
                billingState = parcel.readString()!!,
                hasShippingAddress = parcel.readInt() != 0,
                hasSameBillingAddress = parcel.readInt() != 0,
                dob = parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator requires
         * for building typed arrays.
         */
        override fun newArray(size: Int): Array<CustomerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
