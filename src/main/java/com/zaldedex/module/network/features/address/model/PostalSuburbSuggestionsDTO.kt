/*
 * Wraps the nullable postalSuburbSuggestions JSON list under the name suggestions.
 */
package com.zaldedex.module.network.features.address.model

import com.google.gson.annotations.SerializedName

data class PostalSuburbSuggestionsDTO(
    @SerializedName("postalSuburbSuggestions")
    val suggestions: List<PostalSuburbSuggestionDTO>?
)
