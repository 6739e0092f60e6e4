/*
 * Declares a reactive suburb search for typed text and a suspending check of one postcode and
 * suburb pair, both built on PostalSuburbSuggestion.
 */
package addresses

import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import io.reactivex.Single

/**
 * Postcode and suburb look-ups for address forms.
 */
interface AddressRemoteSource {
    fun getPostalSuburbSuggestions(query: String): Single<List<PostalSuburbSuggestion>>

    suspend fun validatePostalSuburb(postCode: String, suburb: String): PostalSuburbSuggestion
}
