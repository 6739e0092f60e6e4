/*
 * Defines wishlist operations for reading the list, adding deals and removing them. Most calls are
 * suspend functions wrapped in Result, while the two observe methods return RxJava Single values.
 */
package app.wishlist

import app.result.Result2
import app.wishlist.domain.AddToWishlist
import app.wishlist.domain.DealIdWishlist
import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.wishlist.response.AddToWishlistDataResponse
import com.zaldedex.module.network.features.wishlist.response.RemoveFromWishlistResponseDTO
import com.zaldedex.module.network.features.wishlist.response.WishlistResponseDTO
import io.reactivex.Single

interface WishlistApi {
    suspend fun getWishlist(): Result<MyDealResponse<WishlistResponseDTO>>

    /**
     * Unlike the other suspend calls, this returns app.result.Result2, not Kotlin's standard
     * Result.
     */
    suspend fun fetchWishlistSummary(): Result2<DealIdWishlist>

    suspend fun addToWishlist(dealId: Int): Result<MyDealResponse<AddToWishlistDataResponse>>

    /**
     * Takes several deal IDs and returns one combined response rather than one per ID.
     */
    suspend fun addAllToWishlist(dealIds: List<Int>): Result<MyDealResponse<AddToWishlistDataResponse>>

    suspend fun removeFromWishlist(
        dealId: Int
    ): Result<MyDealResponse<RemoveFromWishlistResponseDTO>>

    /**
     * Takes no IDs, unlike removeFromWishlist, but shares its response type.
     */
    suspend fun removeAllFromWishlist(): Result<MyDealResponse<RemoveFromWishlistResponseDTO>>

    /**
     * Each subscription yields one AddToWishlist result or an error, not a stream of updates.
     */
    fun observeWishlistStatus(dealIds: List<Int>): Single<AddToWishlist>

    /**
     * Gives the same DealIdWishlist type as fetchWishlistSummary, but as a Single.
     */
    fun observeWishlist(): Single<DealIdWishlist>
}
