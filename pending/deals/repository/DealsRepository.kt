package deals.repository

import app.wishlist.domain.DealIdWishlist
import wishlist.WishlistItem
import reactive.Completable
import reactive.FlowSource
import reactive.Single
import streams.Flow

interface DealsRepository {

    /**
     * observeDeals yields a stream, while observeDealState yields one DealIdWishlist value.
     */
    fun observeDeals(): FlowSource<DealIdWishlist>

    fun observeDealState(): Single<DealIdWishlist>

    suspend fun loadCategories() : Flow<List<WishlistItem>>

    fun observeDealsByIds(deals : List<Int>): Completable

    suspend fun removeDeals(dealIds: List<Int>)
}
