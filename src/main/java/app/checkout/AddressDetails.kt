/*
 * Holds flat shipping and billing form fields and turns each set into a domain Address tagged with
 * its address type. The two converters read separate field sets. Neither converter reads
 * hasSameBillingAddress.
 */
package app.checkout

import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.address.AddressType

/**
 * All fields are non-null strings, and empty values go into the Address unchanged.
 */
data class AddressDetails(
    val shippingFirstName: String,
    val shippingLastName: String,
    val shippingMobileNumber: String,
    val shippingCompanyName: String,
    val shippingAddress: String,
    val shippingAddress2: String,
    val shippingSuburb: String,
    val shippingState: String,
    val shippingPostCode: String,
    val billingFirstName: String,
    val billingLastName: String,
    val billingMobileNumber: String,
    val billingCompanyName: String,
    val billingAddress: String,
    val billingAddress2: String,
    val billingSuburb: String,
    val billingState: String,
    val billingPostCode: String,
    val hasSameBillingAddress: Boolean
) {
    /**
     * Builds the billing Address from billing fields only, whatever hasSameBillingAddress holds.
     */
    fun toBillingAddress(): Address {
        return Address(
            firstName = billingFirstName,
            lastName = billingLastName,
            companyName = billingCompanyName,
            mobileNumber = billingMobileNumber,
            addressLine1 = billingAddress,
            addressLine2 = billingAddress2,
            suburb = billingSuburb,
            state = billingState,
            postCode = billingPostCode.toString(),
            type = AddressType.Billing("billing"),
        )
    }

    /**
     * Same mapping as toBillingAddress, but from shipping fields and with a Shipping type tag.
     */
    fun toShippingAddress(): Address {
        return Address(
            firstName = shippingFirstName,
            lastName = shippingLastName,
            mobileNumber = shippingMobileNumber,
            companyName = shippingCompanyName,
            addressLine1 = shippingAddress,
            addressLine2 = shippingAddress2,
            suburb = shippingSuburb,
            state = shippingState,
            postCode = shippingPostCode,
            type = AddressType.Shipping("shipping"),
        )
    }
}
