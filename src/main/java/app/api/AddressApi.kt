/*
 * Declares two suspend address lookups whose responses arrive wrapped in a Result.
 */
package app.api

import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.address.model.AddressDetailsResponse
import com.zaldedex.module.network.features.address.model.AddressSuggestionsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AddressApi {
    /**
     * A leading slash resolves from the base URL's host root, dropping any path the base URL
     * carries.
     */
    @GET("/api/address/suggestions")
    suspend fun searchAddressSuggestions(
        @Query("q") query: String
    ): Result<MyDealResponse<AddressSuggestionsResponse>>

    @GET("/api/address/details/{addressId}")
    suspend fun getAddressDetails(
        @Path("addressId") addressId: String
    ): Result<MyDealResponse<AddressDetailsResponse>>
}
