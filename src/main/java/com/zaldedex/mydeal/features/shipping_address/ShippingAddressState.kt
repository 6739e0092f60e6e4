/*
 * Defines every state a shipping-address screen can be in. Singleton objects mark progress or
 * outcomes that carry no data. Data classes carry results: address suggestions, resolved place
 * details, an updated checkout, postal suburb suggestions or a failure. Because the class is
 * sealed, a `when` over it can be exhaustive without an else branch.
 */
package com.zaldedex.mydeal.features.shipping_address

import app.address3.AddressDetails
import app.address3.AddressSuggestion
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion

sealed class ShippingAddressState {
    object Idle : ShippingAddressState()
    object Submitting : ShippingAddressState()
    object Loading : ShippingAddressState()
    object Confirmed : ShippingAddressState()
    object Cancelled : ShippingAddressState()
    object Dismissed : ShippingAddressState()
    data class AddressesFetched(val addresses: List<AddressSuggestion>) : ShippingAddressState()
    data class PlaceFetched(val addressDetails: AddressDetails) : ShippingAddressState()
    data class CartUpdated(val checkout: Checkout) : ShippingAddressState()
    data class PostalSuburbSuggestionsFetched(val suggestions: List<PostalSuburbSuggestion>) : ShippingAddressState()
    data class Error(val throwable: Throwable) : ShippingAddressState()
}
