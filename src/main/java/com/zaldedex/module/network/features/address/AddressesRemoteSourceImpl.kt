/*
 * Fetches postal suburb data through DealApi and turns each response's data payload into
 * PostalSuburbSuggestion domain values with mapping extensions; search stays an RxJava Single,
 * while validation suspends.
 */
package com.zaldedex.module.network.features.address

import mapping.toPostalSuburbSuggestion
import mapping.toPostalSuburbSuggestions
import addresses.AddressRemoteSource
import app.api.DealApi
import app.json.JsonBodyFactory
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import io.reactivex.Single

class AddressesRemoteSourceImpl(
    private val productApiServices: DealApi
) : JsonBodyFactory(),
    AddressRemoteSource {

    override fun getPostalSuburbSuggestions(query: String): Single<List<PostalSuburbSuggestion>> {
        // The mapping runs only on success; a failed request passes its error downstream
        // unchanged.
        return productApiServices.searchPostalSuburbs(query).map {
            it.data.toPostalSuburbSuggestions()
        }
    }

    override suspend fun validatePostalSuburb(postCode: String, suburb: String): PostalSuburbSuggestion {
        return productApiServices.validatePostalSuburb(postCode, suburb).data.toPostalSuburbSuggestion()
    }
}
