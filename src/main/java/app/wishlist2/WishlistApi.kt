/*
 * Declares the wishlist HTTP endpoints as a Retrofit interface, so Retrofit builds the
 * implementation from the annotations. Most calls are suspend functions whose result is a Result
 * wrapping MyDealResponse around a feature DTO. Two calls instead return an RxJava Single of a
 * different response type while reusing the same paths as their suspend counterparts. That lets
 * coroutine and Rx callers share endpoints.
 */
package app.wishlist2

import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.wishlist.request.AddToWishlistBatchRequest
import com.zaldedex.module.network.features.wishlist.request.AddToWishlistRequest
import com.zaldedex.module.network.features.wishlist.request.RemoveFromWishlistRequest
import com.zaldedex.module.network.features.wishlist.response.AddToWishlistDataResponse
import com.zaldedex.module.network.features.wishlist.response.AddToWishlistResponse
import com.zaldedex.module.network.features.wishlist.response.DealIdWishlistDataResponse
import com.zaldedex.module.network.features.wishlist.response.DealIdWishlistResponse
import com.zaldedex.module.network.features.wishlist.response.RemoveFromWishlistResponseDTO
import com.zaldedex.module.network.features.wishlist.response.WishlistResponseDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import io.reactivex.Single

interface WishlistApi {

    @GET("api/wishlist")
    suspend fun getWishlist(): Result<MyDealResponse<WishlistResponseDTO>>

    /**
     * Removal goes through POST with a request body, not DELETE.
     */
    @POST("api/wishlist/remove-item")
    suspend fun removeItem(
        @Body request: RemoveFromWishlistRequest
    ): Result<MyDealResponse<RemoveFromWishlistResponseDTO>>

    /**
     * Posts with no request body, unlike removeItem, which carries one.
     */
    @POST("api/wishlist/remove-all")
    suspend fun removeAll(): Result<MyDealResponse<RemoveFromWishlistResponseDTO>>

    @POST("api/wishlist/add-items")
    suspend fun addItems(
        @Body request: AddToWishlistBatchRequest
    ): Result<MyDealResponse<AddToWishlistDataResponse>>

    /**
     * Same path as addItems, but decoded into AddToWishlistResponse and delivered as a Single
     * instead of suspending.
     */
    @POST("api/wishlist/add-items")
    fun addItemsRx(
        @Body request: AddToWishlistBatchRequest
    ): Single<AddToWishlistResponse>

    /**
     * Posts one AddToWishlistRequest; addItems takes the batch request type instead.
     */
    @POST("api/wishlist/add-item")
    suspend fun addItem(
        @Body request: AddToWishlistRequest
    ): Result<MyDealResponse<AddToWishlistDataResponse>>

    /**
     * Its path is shared with getWishlistDealIds below.
     */
    @GET("api/wishlist/deals")
    suspend fun getDealIdWishlistData(): Result<MyDealResponse<DealIdWishlistDataResponse>>

    /**
     * Same endpoint as getDealIdWishlistData, decoded into DealIdWishlistResponse and returned as
     * Single.
     */
    @GET("api/wishlist/deals")
    fun getWishlistDealIds(): Single<DealIdWishlistResponse>
}
