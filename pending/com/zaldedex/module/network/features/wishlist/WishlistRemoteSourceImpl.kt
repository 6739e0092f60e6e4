package com.zaldedex.module.network.features.wishlist

import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.wishlist.request.AddToWishlistBatchRequest
import com.zaldedex.module.network.features.wishlist.request.AddToWishlistRequest
import com.zaldedex.module.network.features.wishlist.request.RemoveFromWishlistRequest
import com.zaldedex.module.network.features.wishlist.response.AddToWishlistDataResponse
import com.zaldedex.module.network.features.wishlist.response.RemoveFromWishlistResponseDTO
import com.zaldedex.module.network.features.wishlist.response.WishlistResponseDTO
import app.wishlist.domain.AddToWishlistResult
import app.wishlist.domain.DealIdWishlist
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mapping.toAddToWishlist
import mapping.toDealIdWishlist
import mapping.toDealIdWishlistData
import app.result.Result2
import rg.r_2
import service.WishlistApi2
import source.WishlistApi
import uiresult.toUiResult

/**
 * Remote wishlist source backed by WishlistApi2. Every suspend call runs inside
 * withContext(ioDispatcher), so the network call does not run on the caller's dispatcher.
 */
class WishlistRemoteSourceImpl(
    private val api: WishlistApi2,
    private val ioDispatcher: CoroutineDispatcher,
) : WishlistApi {

    /**
     * Only this suspend call maps its response to a domain type through toUiResult; the others
     * return the API's Result unchanged.
     */
    override suspend fun getWishlistDealId(): Result2<DealIdWishlist> =
        withContext(ioDispatcher) {
            val response = api.getDealIdWishlistData()
            response.toUiResult { it.toDealIdWishlistData() }
        }

    override suspend fun getWishlistSuspend(): Result<MyDealResponse<WishlistResponseDTO>> =
        withContext(ioDispatcher) {
            api.getWishlist()
        }

    override suspend fun addItemToWishlist(dealId: Int): Result<MyDealResponse<AddToWishlistDataResponse>> =
        withContext(ioDispatcher) {
            api.addItem(AddToWishlistRequest(dealId))
        }

    /**
     * dealIds go out unchanged in one batch request; an empty list or duplicate ids are not
     * filtered here.
     */
    override suspend fun addItemsToWishlist(dealIds: List<Int>): Result<MyDealResponse<AddToWishlistDataResponse>> =
        withContext(ioDispatcher) {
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
     * addToWishlist.
     */
    override fun getDealIdWishlist(): r_2<DealIdWishlist> {
        return api.getWishlistDealIds().o { it.toDealIdWishlist() }
    }

    override fun addToWishlist(dealIds: List<Int>): r_2<AddToWishlistResult> {
        val payload = AddToWishlistBatchRequest(dealIds)
        return api.addItemsRx(payload).o { it.toAddToWishlist() }
    }
}
