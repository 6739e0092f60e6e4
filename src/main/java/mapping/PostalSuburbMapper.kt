/*
 * Maps postal-suburb suggestion DTOs to domain suggestions, either one at a time or a whole
 * response's list in order.
 */
package mapping

import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.module.network.features.address.model.PostalSuburbSuggestionDTO
import com.zaldedex.module.network.features.address.model.PostalSuburbSuggestionsDTO

/**
 * Fields are passed by position, so their order must follow PostalSuburbSuggestion's constructor.
 */
fun PostalSuburbSuggestionDTO.toPostalSuburbSuggestion() =
    PostalSuburbSuggestion(postalSuburbId, id, value, label, sortOrder, postCode, suburb, state)

/** A response without suggestions maps to an empty list. */
fun PostalSuburbSuggestionsDTO.toPostalSuburbSuggestions() = suggestions.orEmpty().map { it.toPostalSuburbSuggestion() }
