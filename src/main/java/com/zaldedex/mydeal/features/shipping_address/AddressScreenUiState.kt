/*
 * Holds everything the address entry screen shows, as one immutable value: the typed form fields,
 * the address type, the suburb/postcode and address-autocomplete suggestion lists, visibility and
 * checked flags, loading and saving flags, and an optional PO box error. Every field has a
 * default, so a no-argument instance is a blank form with the same-as-shipping checkbox shown but
 * unchecked. A null poBoxError means no PO box error is shown.
 */
package com.zaldedex.mydeal.features.shipping_address

import app.address3.AddressSuggestion
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.module.domain.features.checkout.CartItem
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion

data class AddressScreenUiState(
    val firstName: String = "",
    val lastName: String = "",
    val mobileNumber: String = "",
    val companyName: String = "",
    val addressLine1: String = "",
    val addressLine2: String = "",
    val suburb: String = "",
    val state: String = "",
    val postcode: String = "",
    val dob: String = "",
    val type: AddressType = AddressType.None,
    val suburbPostcode: String = "",
    val suggestionSuburbList: List<PostalSuburbSuggestion> = emptyList(),
    val addressAutoCompleteEnabled: Boolean = false,
    val autoCompleteAddressInput: String = "",
    val suggestionList: List<AddressSuggestion> = emptyList(),
    val showSameWithShippingAddressCheckbox: Boolean = true,
    val isSameWithShippingAddressChecked: Boolean = false,
    val showDOB: Boolean = false,
    val isSavingAddress: Boolean = false,
    val isLoading: Boolean = false,
    val poBoxError: PoBoxError? = null
) {
    /**
     * Carries what a PO box error needs: an optional title, an optional list of CartItem, and two
     * resource ids that stay -1 when the caller supplies none.
     */
    data class PoBoxError(
        val poBoxErrorTitle: String? = null,
        val poPoxErrorCartItems: List<CartItem>? = null,
        val poPoxErrorCTALabelResId: Int = -1, // CTA label
        val defaultErrorTitleResId: Int = -1 // Default Error title
    )
}
