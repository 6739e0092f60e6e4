/*
 * Converts address-book network responses into checkout domain models. Each extension function
 * reads only the DTO's nested result object.
 */
package app.addressbook.mapper

import app.checkout.AddressDetails
import app.checkout.SaveAddressBookResult
import com.zaldedex.module.network.features.addressbook.models.response.AddressDetailsDTO
import com.zaldedex.module.network.features.addressbook.models.response.SaveAddressBookDTO

/**
 * Each nullable text field falls back to an empty string and the same-billing flag falls back to
 * false, so the model never holds nulls. A field missing from the response therefore looks the
 * same as an empty one. Shipping and billing fields are copied separately, even when
 * hasSameBillingAddress is true.
 */
fun AddressDetailsDTO.toAddress(): AddressDetails = AddressDetails(
        shippingFirstName = this.result.shippingFirstName ?: "",
        shippingLastName = this.result.shippingLastName ?: "",
        shippingMobileNumber = this.result.shippingMobileNumber ?: "",
        shippingCompanyName = this.result.shippingCompanyName ?: "",
        shippingAddress = this.result.shippingAddress ?: "",
        shippingAddress2 = this.result.shippingAddress2 ?: "",
        shippingSuburb = this.result.shippingSuburb ?: "",
        shippingState = this.result.shippingState ?: "",
        shippingPostCode = this.result.shippingPostcode ?: "",

        billingFirstName = this.result.billingFirstName ?: "",
        billingLastName = this.result.billingLastName ?: "",
        billingMobileNumber = this.result.billingMobileNumber ?: "",
        billingCompanyName = this.result.billingCompanyName ?: "",
        billingAddress = this.result.billingAddress ?: "",
        billingAddress2 = this.result.billingAddress2 ?: "",
        billingSuburb = this.result.billingSuburb ?: "",
        billingState = this.result.billingState ?: "",
        billingPostCode = this.result.billingPostcode ?: "",

        hasSameBillingAddress = this.result.hasSameBillingAddress ?: false,
)

/**
 * Passes the three result fields straight through with no defaults.
 */
fun SaveAddressBookDTO.toSaveAddressBook(): SaveAddressBookResult = SaveAddressBookResult(
        isSuccess = this.result.isSuccess,
        hasError = this.result.hasError,
        message = this.result.message,
)
