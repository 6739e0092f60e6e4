/*
 * Adapts the wishlist2 API client to the app.wishlist.WishlistApi interface, so callers reach the
 * network through one constructor-supplied client. Most suspend methods return the client's result
 * as it comes, while fetchWishlistSummary converts its response into a Result2 of the domain
 * DealIdWishlist type. The two Single methods map each emitted response to a domain type. The
 * class holds no state beyond its two constructor values, so calls need no set order.
 */
package com.zaldedex.module.network.features.wishlist

import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.wishlist.request.AddToWishlistBatchRequest
import com.zaldedex.module.network.features.wishlist.request.AddToWishlistRequest
import com.zaldedex.module.network.features.wishlist.request.RemoveFromWishlistRequest
import com.zaldedex.module.network.features.wishlist.response.AddToWishlistDataResponse
import com.zaldedex.module.network.features.wishlist.response.RemoveFromWishlistResponseDTO
import com.zaldedex.module.network.features.wishlist.response.WishlistResponseDTO
import app.wishlist.domain.AddToWishlist
import app.wishlist.domain.DealIdWishlist
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import wishlist.mapping.toAddToWishlist
import wishlist.mapping.toDealIdWishlist
import wishlist.mapping.toDealIdWishlistData
import app.result.Result2
import io.reactivex.Single
import app.wishlist.WishlistApi
import app.network.result.toUiResult

/**
 * Remote wishlist source backed by app.wishlist2.WishlistApi. Every suspend call runs inside
 * withContext(ioDispatcher), so the network call does not run on the caller's dispatcher.
 */
class WishlistRemoteSourceImpl(
    private val api: app.wishlist2.WishlistApi,
    private val ioDispatcher: CoroutineDispatcher,
) : WishlistApi {

    override suspend fun fetchWishlistSummary(): Result2<DealIdWishlist> =
        withContext(ioDispatcher) {
            val response = api.getDealIdWishlistData()
            // toUiResult takes the mapper, so toDealIdWishlistData is applied to the response to
            // build the Result2 instead of the raw response being returned.
            response.toUiResult { it.toDealIdWishlistData() }
        }

    override suspend fun getWishlist(): Result<MyDealResponse<WishlistResponseDTO>> =
        withContext(ioDispatcher) {
            // No mapping here: the MyDealResponse wrapper and DTO reach the caller unchanged,
            // unlike in fetchWishlistSummary.
            api.getWishlist()
        }

    override suspend fun addToWishlist(dealId: Int): Result<MyDealResponse<AddToWishlistDataResponse>> =
        withContext(ioDispatcher) {
            api.addItem(AddToWishlistRequest(dealId))
        }

    override suspend fun addAllToWishlist(dealIds: List<Int>): Result<MyDealResponse<AddToWishlistDataResponse>> =
        withContext(ioDispatcher) {
            // All ids go in one batch request, so adding three deals costs one network call; an
            // empty list is not filtered out before sending.
            val payload = AddToWishlistBatchRequest(dealIds)
            api.addItems(payload)
        }

    override suspend fun removeFromWishlist(dealId: Int): Result<MyDealResponse<RemoveFromWishlistResponseDTO>> =
        withContext(ioDispatcher) {
            api.removeItem(RemoveFromWishlistRequest(dealId))
        }

    override suspend fun removeAllFromWishlist(): Result<MyDealResponse<RemoveFromWishlistResponseDTO>> =
        withContext(ioDispatcher) {
            api.removeAll()
        }

    /**
     * Not suspending and not wrapped in withContext, so ioDispatcher is not applied here or in
     * observeWishlistStatus.
     */
    override fun observeWishlist(): Single<DealIdWishlist> {
        return api.getWishlistDealIds().map { it.toDealIdWishlist() }
    }

    /**
     * Sends the same batch payload as addAllToWishlist, but through the Rx endpoint, and maps the
     * reply to AddToWishlist.
     */
    override fun observeWishlistStatus(dealIds: List<Int>): Single<AddToWishlist> {
        val payload = AddToWishlistBatchRequest(dealIds)
        return api.addItemsRx(payload).map { it.toAddToWishlist() }
    }
}
