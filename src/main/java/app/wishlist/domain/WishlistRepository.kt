/*
 * Wishlist data contract offering suspend calls wrapped in Result2, alongside Flow and RxJava
 * observers. Single and batch adds both return AddToWishlist, while remove and clear share
 * RemoveFromWishlist.
 */
package app.wishlist.domain

import app.result.Result2
import com.zaldedex.module.domain.features.wishlist.RemoveFromWishlist
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface WishlistRepository {
    suspend fun addToWishlist(dealId: Int): Result2<AddToWishlist>

    suspend fun addDealsToWishlist(dealIds: List<Int>): Result2<AddToWishlist>

    suspend fun getWishlistIds(): Result2<DealIdWishlist>

    suspend fun getWishlist(): Result2<DealWishlist>

    suspend fun removeFromWishlist(dealId: Int): Result2<RemoveFromWishlist>

    suspend fun clearWishlist(): Result2<RemoveFromWishlist>

    suspend fun observeWishlistFlow(): Flow<DealIdWishlist>

    /**
     * The Flowable can emit repeatedly, whereas the Single variants below each emit one value.
     */
    fun observeWishlistState(): Flowable<DealIdWishlist>

    fun observeWishlistIds(): Single<DealIdWishlist>

    fun observeWishlist(): Single<DealIdWishlist>

    fun observeAddToWishlist(dealIds: List<Int>): Single<AddToWishlist>
}
