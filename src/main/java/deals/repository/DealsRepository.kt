/*
 * Mixes two async styles: deals are observed as a Flowable stream or a one-shot Single, categories
 * arrive as a coroutine Flow from a suspend call, and removal by ids suspends.
 */
package deals.repository

import app.wishlist.domain.DealIdWishlist
import app.wishlist.model.WishlistItem
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface DealsRepository {

    fun observeDeals(): Flowable<DealIdWishlist>

    fun observeDealState(): Single<DealIdWishlist>

    suspend fun loadCategories() : Flow<List<WishlistItem>>

    fun observeDealsByIds(deals : List<Int>): Completable

    suspend fun removeDeals(dealIds: List<Int>)
}
