package com.zaldedex.module.data.features.cart

import app.checkout3.ItemGroup
import com.zaldedex.module.local.features.cart.CartLocalDataSource
import com.zaldedex.module.local.features.cart.CartLocalSource
import com.zaldedex.module.network.features.cart.models.response.CartDataResponse
import app.cart.mapper.CartMapper2
import mapper.toFreightProtectionResult
import mapper.toQtyUpdateResult
import mapper.toRemoveItemResult
import app.cart.model.CartDetails
import app.cart.model.CartService
import app.cart.model.FreightProtection
import app.cart.model.LineItem
import app.cart.model.QtyUpdateResult
import app.cart.model.RemoveItemResult
import app.cart.model.StaleItemGroup
import app.cart.CartRepository
import rx.Completable
import rx.FlowSource
import rx.Single
import app.sale.model.BlockKnifeSaleErrorGroup

class CartDetailsRepositoryImpl(
        private val local: CartLocalDataSource,
        private val remote: CartRepository,
        private val cartLocalSource: CartLocalSource
) : CartService {

    /**
     * Maps the server response and stores the cart id and item count before the details. The
     * mapped CartDetails is emitted only after both writes finish, and a failed write fails the
     * whole Single.
     */
    private fun saveCartDetailsLocally(cartDetails: CartDataResponse): Single<CartDetails> =
            Single.just(cartDetails)
                    .map { CartMapper2.toCartResult(it.result) }
                    .flatMap {
                        cartLocalSource.saveCartID2(it.cartId, it.itemCount).andThen (Single.just(it)) }
                    .flatMap { local.saveCartDetails(it).andThen(Single.just(it)) }

    /**
     * Reads only the local copy, which the fetch methods below overwrite through
     * saveCartDetailsLocally.
     */
    override fun getCartDetails(): FlowSource<CartDetails> = local.getCartDetails()

    /**
     * The local line item is written only after the server reports success. A rejected update
     * stops the chain before any local write.
     */
    override fun updateFreightProtection(freightProtection: Boolean): Single<FreightProtection> {
        return cartLocalSource.getCartParams2()
                .flatMap { remote.setFreightProtection(it.second.cartId ?: "", freightProtection) }
                .map {
                    // A rejected update fails with the first error message sent by the server
                    if (!it.result.isSuccess){ throw Throwable(it.errors.firstOrNull()?.message) }
                    it.result.toFreightProtectionResult()
                }
                .flatMap { local.insertLineItem(it).andThen(Single.just(it)) }
    }

    override fun getStaleItemGroup(): FlowSource<StaleItemGroup> {
        return local.getStaleItemGroups()
    }

    override fun clearCart(): Completable {
        return local.clearCart()
    }

    override fun getDryzoneItemGroup(): FlowSource<ItemGroup> {
        return local.getCartItems()
    }

    /**
     * The server response replaces the stored cart details, so the local copy reflects the new
     * shipping location.
     */
    override fun fetchCartDetailsWithBlockKnifeSaleItems(
            postCode: String,
            suburb: String,
            state: String
    ): Single<CartDetails> =
            cartLocalSource.getCartParams2()
                    .flatMap {
                        remote.setShippingLocation(it.second.cartId, postCode, suburb, state)
                    }
                    .flatMap { saveCartDetailsLocally(it) }

    override fun fetchCartDetailsWithDryzoneItems(postCode: String, suburb: String): Single<CartDetails> =
            cartLocalSource.getCartParams2()
                    .flatMap { remote.estimateShipping(it.second.cartId, postCode, suburb) }
                    .flatMap { saveCartDetailsLocally(it) }


    /**
     * Unlike removeItems, this updates only the stored cart id and item count, not the local
     * seller groups.
     */
    override fun removeItem(cartLineId: Long): Single<RemoveItemResult> {
        return cartLocalSource.getCartParams2()
                .flatMap { (_, cartEntity) ->
                    remote.removeItems(cartEntity.cartId, listOf(cartLineId))
                            .map { it.result.toRemoveItemResult() }
                            .flatMap { cartLocalSource.saveCartID2(cartEntity.cartId, it.itemCount).andThen(Single.just(it)) }
                }
    }

    override fun fetchCartDetails(): Single<CartDetails> =
            cartLocalSource.getCartParams2()
                    .flatMap { remote.getCart(it.second.cartId) }
                    .flatMap { saveCartDetailsLocally(it) }

    /**
     * The seller groups are updated before the stored item count, and both happen only after the
     * server accepts the removal.
     */
    override fun removeItems(cartLineIDs: List<Long>): Single<RemoveItemResult> {
        return cartLocalSource.getCartParams2()
                .flatMap { (_, cartEntity) ->
                    remote.removeItems(cartEntity.cartId, cartLineIDs)
                            .map { it.result.toRemoveItemResult() }
                            .flatMap { local.updateSellerGroup(cartLineIDs, it).andThen(Single.just(it)) }
                            .flatMap { cartLocalSource.saveCartID2(cartEntity.cartId, it.itemCount).andThen(Single.just(it)) }
                }
    }

    override fun getBlockKnifeSaleGroup(): FlowSource<BlockKnifeSaleErrorGroup> = local.getCartGroups()

    /**
     * The quantity result is returned but never written locally.
     */
    override fun updateItemQuantity(
            lineItem: LineItem,
            quantity: Int
    ): Single<QtyUpdateResult> =
            cartLocalSource.getCartParams2()
                    .flatMap { remote.updateQuantity(it.second.cartId, lineItem.cartLineId, quantity) }
                    .map { it.result.toQtyUpdateResult() }

}
