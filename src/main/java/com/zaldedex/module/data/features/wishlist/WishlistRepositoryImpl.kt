/*
 * Implements WishlistRepository on top of a remote wishlist API, a local deals store and the auth
 * state. Suspend mutations call the remote API, convert the response with toUiResult and, on
 * success, call getWishlistIds so the local store receives the server's current ids. The Rx and
 * Flow reads come from the local store, and login state decides whether the remote wishlist is
 * fetched at all.
 */
package com.zaldedex.module.data.features.wishlist

import app.wishlist.WishlistApi
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.domain.features.wishlist.RemoveFromWishlist
import app.wishlist.domain.AddToWishlist
import app.wishlist.domain.DealIdWishlist
import app.wishlist.domain.DealWishlist
import app.wishlist.domain.WishlistRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import wishlist.mapping.toAddToWishlistData
import wishlist.mapping.toRemoveFromWishlist
import wishlist.mapping.toWishlist
import app.network.result.toUiResult
import app.result.Result2
import io.reactivex.Flowable
import io.reactivex.Single
import deals.repository.DealsRepository

class WishlistRepositoryImpl(
    private val remote: WishlistApi,
    private val local: DealsRepository,
    private val authRepository: AuthRepository,
) : WishlistRepository {

    /**
     * Logged-out users start from an empty DealIdWishlist; the ids are passed to
     * local.observeDealsByIds, and the same wishlist is emitted only after that local call
     * completes.
     */
    override fun observeWishlistIds(): Single<DealIdWishlist> {
        return authRepository.isLoggedIn()
            .flatMap {
                if (it) {
                    remote.observeWishlist()
                } else {
                    Single.just(DealIdWishlist())
                }
            }.flatMap { dealIdWishlist: DealIdWishlist ->
                local
                    .observeDealsByIds(dealIdWishlist.dealIds)
                    .andThen(Single.just(dealIdWishlist))
            }
    }

    override fun observeWishlist(): Single<DealIdWishlist> {
        return local.observeDealState()
    }

    /**
     * The remote result is held while observeWishlistIds runs and then re-emitted, so subscribers
     * see it only after the local sync step finishes.
     */
    override fun observeAddToWishlist(dealIds: List<Int>): Single<AddToWishlist> {
        return remote.observeWishlistStatus(dealIds)
            .flatMap { result: AddToWishlist ->
                observeWishlistIds().flatMap { Single.just(result) }
            }
    }

    override suspend fun getWishlist(): Result2<DealWishlist> {
        return remote.getWishlist().toUiResult { it.toWishlist() }
    }

    override suspend fun removeFromWishlist(dealId: Int): Result2<RemoveFromWishlist> {
        return remote.removeFromWishlist(dealId)
            .toUiResult { it.toRemoveFromWishlist() }
            .apply { if (this is Result2.Success) getWishlistIds() }
    }

    override fun observeWishlistState(): Flowable<DealIdWishlist> {
        return local.observeDeals()
    }

    override suspend fun addDealsToWishlist(dealIds: List<Int>): Result2<AddToWishlist> {
        return remote.addAllToWishlist(dealIds)
            .toUiResult { it.toAddToWishlistData() }
            .apply { if (this is Result2.Success) getWishlistIds() }
    }

    override suspend fun clearWishlist(): Result2<RemoveFromWishlist> {
        return remote.removeAllFromWishlist()
            .toUiResult { it.toRemoveFromWishlist() }
            .apply { if (this is Result2.Success) getWishlistIds() }
    }

    override suspend fun getWishlistIds(): Result2<DealIdWishlist> {
        // Without a token or with an anonymous one the wishlist is empty and no remote call is made
        return if (authRepository.getToken()?.getIsAnonymous() != false) {
            Result2.Success(DealIdWishlist())
        } else {
            remote.fetchWishlistSummary()
        }
            .apply {
                // Anonymous users also reach this branch with an empty DealIdWishlist, so
                // local.removeDeals is then called with an empty list.
                if (this is Result2.Success) {
                    local.removeDeals(data.dealIds)
                }
            }
    }

    override suspend fun observeWishlistFlow(): Flow<DealIdWishlist> {
        return local.loadCategories()
            .map {
                // Each deal id is converted with toInt, and the count is the list size; three
                // stored deals give DealIdWishlist(3, ids).
                val dealIds = it.map { deal -> deal.id.toInt() }
                DealIdWishlist(dealIds.size, dealIds)
            }
    }

    override suspend fun addToWishlist(dealId: Int): Result2<AddToWishlist> {
        return remote.addToWishlist(dealId)
            .toUiResult { it.toAddToWishlistData() }
            .apply { if (this is Result2.Success) getWishlistIds() }
    }
}
