/*
 * Mixes a suspend read of the customer's saved addresses with RxJava Single saves and a
 * postal-suburb search; a Single sends its request only when it is subscribed.
 */
package app.api

import com.zaldedex.module.domain.features.productdetails.model.PostalSuburb
import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.addressbook.models.response.AddressDetailsDTO
import com.zaldedex.module.network.features.addressbook.models.response.SaveAddressBookDTO
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AddressBookApi {

    @GET("/api/customer/address-details")
    suspend fun getCustomerAddressDetails(): AddressDetailsDTO

    /**
     * The RequestBody passes through without conversion, so the caller sets its JSON and content
     * type.
     */
    @POST("/api/customer/billing-address")
    fun saveBillingAddress(
        @Body jsonRequestBody: RequestBody,
    ): Single<SaveAddressBookDTO>


    @POST("/api/customer/shipping-address")
    fun saveShippingAddress(
        @Body jsonRequestBody: RequestBody,
    ): Single<SaveAddressBookDTO>

    /**
     * Same endpoint as the suburb searches in DealApi, decoded here as PostalSuburb.
     */
    @GET("api/search/postalsuburb-suggestions")
    fun searchPostalSuburbs(
        @Query("q") query: String
    ): Single<MyDealResponse<PostalSuburb>>
}
