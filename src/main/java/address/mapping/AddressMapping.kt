/*
 * Converts network-layer address DTOs into domain models by copying each field straight across, so
 * code above the network layer works only with domain types.
 */
package address.mapping

import app.address3.AddressDetails
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.module.network.features.address.model.AddressDetailsResponse
import com.zaldedex.module.network.features.address.model.PostalSuburbSuggestionDTO
import com.zaldedex.module.network.features.address.model.PostalSuburbSuggestionsDTO

fun PostalSuburbSuggestionDTO.toPostalSuburbSuggestion(): PostalSuburbSuggestion = PostalSuburbSuggestion(
    postalSuburbId = postalSuburbId,
    id = id,
    value = value,
    label = label,
    sortOrder = sortOrder,
    postCode = postCode,
    suburb = suburb,
    state = state,
)

/**
 * A null suggestions list gives an empty list rather than null, so callers can iterate without a
 * null check.
 */
fun PostalSuburbSuggestionsDTO.toPostalSuburbSuggestions(): List<PostalSuburbSuggestion> =
    suggestions?.map { it.toPostalSuburbSuggestion() } ?: emptyList()

fun AddressDetailsResponse.toAddressDetails(): AddressDetails = AddressDetails(
    addressId = addressId,
    addressLine1 = addressLine1,
    addressLine2 = addressLine2.orEmpty(),
    fullAddress = fullAddress,
    isSuccess = isSuccess,
    postcode = postcode,
    state = state,
    suburb = suburb,
)
