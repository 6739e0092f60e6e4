/*
 * Converts one suggestion entry into AddressSuggestion, copying addressId and fullAddress
 * unchanged.
 */
package com.zaldedex.module.network.features.address.model

import app.address3.AddressSuggestion

fun AddressSuggestionsResponse.SuggestionResponse.toDomainModel() =
    AddressSuggestion(
        addressId = addressId,
        fullAddress = fullAddress
    )
