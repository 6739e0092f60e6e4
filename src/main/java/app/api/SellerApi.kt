/*
 * Fetches a seller profile by URL or by numeric id through one path template, each as a suspend
 * call returning a Result.
 */
package app.api

import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.seller.models.SellerProfileDTO
import retrofit2.http.GET
import retrofit2.http.Path

interface SellerApi {
    /**
     * A "/" in url is encoded as %2F.
     */
    @GET("api/seller/profile/{url}")
    suspend fun getSellerProfileByUrl(
        @Path("url") url: String,
    ): Result<MyDealResponse<SellerProfileDTO>>

    @GET("api/seller/profile/{sellerID}")
    suspend fun getSellerProfileById(
        @Path("sellerID") id: Int,
    ): Result<MyDealResponse<SellerProfileDTO>>
}
