package com.zaldedex.module.data.features.wishlist

import app.wishlist.WishlistApi
import auth.AuthRepository
import com.zaldedex.module.domain.features.wishlist.RemoveFromWishlist
import app.wishlist.domain.AddToWishlistResult
import app.wishlist.domain.DealIdWishlist
import app.wishlist.domain.DealWishlist
import app.wishlist.domain.WishlistRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mappers.toAddToWishlistData
import mappers.toRemoveFromWishlist
import mappers.toWishlist
import network.toUiResult
import results.DataResult
import rg.g_2
import rg.r_2
import deals.repository.DealsRepository

class WishlistRepositoryImpl(
    private val remote: WishlistApi,
    private val local: DealsRepository,
    private val authRepository: AuthRepository,
) : WishlistRepository {

    override fun getDealIdWishlist(): r_2<DealIdWishlist> {
        return authRepository.isLoggedIn()
            .i {
                // When logged out, no remote call is made and an empty DealIdWishlist is used
                // instead.
                if (it) {
                    remote.observeWishlist()
                } else {
                    r_2.n(DealIdWishlist())
                }
            }.i { dealIdWishlist: DealIdWishlist ->
                local
                    .observeDealsByIds(dealIdWishlist.dealIds)
                    .d(r_2.n(dealIdWishlist))
            }
    }

    override fun observeWishlist(): r_2<DealIdWishlist> {
        return local.observeDealState()
    }

    override fun addToWishlist(dealIds: List<Int>): r_2<AddToWishlistResult> {
        return remote.observeWishlistStatus(dealIds)
            .i { result: AddToWishlistResult ->
                getDealIdWishlist().i { r_2.n(result) }
            }
    }

    override suspend fun getWishlistSuspend(): DataResult<DealWishlist> {
        // Unlike the mutating calls, this read does not refresh the stored ids.
        return remote.getWishlist().toUiResult { it.toWishlist() }
    }

    override suspend fun removeFromWishlist(dealId: Int): DataResult<RemoveFromWishlist> {
        return remote.removeFromWishlist(dealId)
            .toUiResult { it.toRemoveFromWishlist() }
            .apply { if (this is DataResult.Success) getWishlistDealIds() }
    }

    override fun observeWishlistState(): g_2<DealIdWishlist> {
        return local.observeDeals()
    }

    override suspend fun addItemsToWishlist(dealIds: List<Int>): DataResult<AddToWishlistResult> {
        return remote.addAllToWishlist(dealIds)
            .toUiResult { it.toAddToWishlistData() }
            .apply { if (this is DataResult.Success) getWishlistDealIds() }
    }

    override suspend fun removeAllFromWishlist(): DataResult<RemoveFromWishlist> {
        return remote.removeAllFromWishlist()
            .toUiResult { it.toRemoveFromWishlist() }
            .apply { if (this is DataResult.Success) getWishlistDealIds() }
    }

    override suspend fun getWishlistDealIds(): DataResult<DealIdWishlist> {
        // Without a token or with an anonymous one the wishlist is empty and no remote call is made
        return if (authRepository.getAccessToken()?.isAnonymous() != false) {
            DataResult.Success(DealIdWishlist())
        } else {
            remote.fetchWishlistSummary()
        }
            .apply {
                if (this is DataResult.Success) {
                    // This also runs for the empty anonymous result, so local gets an empty id
                    // list then.
                    local.removeDeals(data.dealIds)
                }
            }
    }

    override suspend fun getLocalDealIdWishlistSuspend(): Flow<DealIdWishlist> {
        return local.loadCategories()
            .map {
                val dealIds = it.map { deal -> deal.id().toInt() }
                // The count is always the size of the mapped id list, e.g. three deals give (3,
                // [ids]).
                DealIdWishlist(dealIds.size, dealIds)
            }
    }

    override suspend fun addItemToWishlist(dealId: Int): DataResult<AddToWishlistResult> {
        return remote.addToWishlist(dealId)
            .toUiResult { it.toAddToWishlistData() }
            .apply { if (this is DataResult.Success) getWishlistDealIds() }
    }
}
