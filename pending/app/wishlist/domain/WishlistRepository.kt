package app.wishlist.domain

import app.result.Result2
import com.zaldedex.module.domain.features.wishlist.RemoveFromWishlist
import rg.g_2
import rg.r_2

/**
 * One-shot operations suspend and return Result2; observe methods return streams, and only
 * observeWishlistFlow suspends.
 */
interface WishlistRepository {
    suspend fun addToWishlist(dealId: Int): Result2<AddToWishlist>

    suspend fun addDealsToWishlist(dealIds: List<Int>): Result2<AddToWishlist>

    suspend fun getWishlistIds(): Result2<DealIdWishlist>

    suspend fun getWishlist(): Result2<DealWishlist>

    suspend fun removeFromWishlist(dealId: Int): Result2<RemoveFromWishlist>

    suspend fun clearWishlist(): Result2<RemoveFromWishlist>

    /**
     * This is the only observer that must be called from a coroutine.
     */
    suspend fun observeWishlistFlow(): vi.a_2<DealIdWishlist>

    fun observeWishlistState(): g_2<DealIdWishlist>

    fun observeWishlistIds(): r_2<DealIdWishlist>

    fun observeWishlist(): r_2<DealIdWishlist>

    fun observeAddToWishlist(dealIds: List<Int>): r_2<AddToWishlist>
}
