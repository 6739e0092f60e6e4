/*
 * Carries out cart operations by reading the stored cart parameters, calling the remote cart
 * service with the cart id from their second element, and writing the results back to local
 * storage. Reads of cart details, stale item groups, dryzone groups and block-knife sale groups
 * come straight from the local data source as Flowables. Remote calls that return a full cart go
 * through saveCartDetailsLocally, which stores the cart id and item count before the details. Each
 * remote call first needs getCartParams2 to emit, so a cart must already be stored locally.
 */
package com.zaldedex.module.data.features.cart

import app.checkout3.DryzoneItemGroup
import com.zaldedex.module.local.features.cart.CartLocalDataSource
import com.zaldedex.module.local.features.cart.CartLocalSource
import com.zaldedex.module.network.features.cart.models.response.CartDataResponse
import app.cart.mapper.toCartResult
import app.cart.mapper.toFreightProtectionResult
import app.cart.mapper.toQtyUpdateResult
import app.cart.mapper.toRemoveItemResult
import app.cart.model.CartDetails
import app.cart.model.CartService
import app.cart.model.FreightProtection
import app.cart.model.LineItem
import app.cart.model.QtyUpdateResult
import app.cart.model.RemoveItemResult
import app.cart.model.StaleItemGroup
import app.cart.CartRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import app.sale.model.BlockKnifeSaleErrorGroup

class CartDetailsRepositoryImpl(
        private val local: CartLocalDataSource,
        private val remote: CartRepository,
        private val cartLocalSource: CartLocalSource
) : CartService {

    /**
     * Maps the response to CartDetails, saves the cart id and item count, then saves the full
     * details, and emits the same object. If either save fails, the Single fails and nothing is
     * emitted.
     */
    private fun saveCartDetailsLocally(cartDetails: CartDataResponse): Single<CartDetails> =
            Single.just(cartDetails)
                    .map { it.result.toCartResult() }
                    .flatMap {
                        cartLocalSource.saveCartID2(it.cartID, it.itemCount).andThen (Single.just(it)) }
                    .flatMap { local.saveCartDetails(it).andThen(Single.just(it)) }

    /**
     * Emits only what the local store holds; nothing is fetched from the server here.
     */
    override fun getCartDetails(): Flowable<CartDetails> = local.getCartDetails()

    override fun getFreightProtection(freightProtection: Boolean): Single<FreightProtection> {
        return cartLocalSource.getCartParams2()
                .flatMap { remote.setFreightProtection(it.second.cartID ?: "", freightProtection) }
                .map {
                    // A rejected update fails with the first error message sent by the server
                    if (!it.result.flagIsSuccess){ throw Throwable(it.errors.firstOrNull()?.message) }
                    it.result.toFreightProtectionResult()
                }
                .flatMap { local.insertLineItem(it).andThen(Single.just(it)) }
    }

    override fun getStaleItemGroup(): Flowable<StaleItemGroup> {
        return local.getStaleItemGroups()
    }

    override fun clearCart(): Completable {
        return local.clearCart()
    }

    override fun getDryzoneItemGroup(): Flowable<DryzoneItemGroup> {
        return local.getCartItems()
    }

    override fun updateDeliveryAddress(
            postCode: String,
            suburb: String,
            state: String
    ): Single<CartDetails> =
            cartLocalSource.getCartParams2()
                    .flatMap {
                        // The server returns a whole cart, so the result is stored again through
                        // saveCartDetailsLocally.
                        remote.setShippingLocation(it.second.cartID, postCode, suburb, state)
                    }
                    .flatMap { saveCartDetailsLocally(it) }

    /**
     * Follows the same path as updateDeliveryAddress but calls estimateShipping with only the
     * postcode and suburb.
     */
    override fun updateDeliveryArea(postCode: String, suburb: String): Single<CartDetails> =
            cartLocalSource.getCartParams2()
                    .flatMap { remote.estimateShipping(it.second.cartID, postCode, suburb) }
                    .flatMap { saveCartDetailsLocally(it) }


    /**
     * Unlike removeCartLines, this updates only the stored cart id and item count, not the local
     * seller groups.
     */
    override fun removeCartLine(cartLineId: Long): Single<RemoveItemResult> {
        return cartLocalSource.getCartParams2()
                .flatMap { (_, cartEntity) ->
                    remote.removeItems(cartEntity.cartID, listOf(cartLineId))
                            .map { it.result.toRemoveItemResult() }
                            .flatMap { cartLocalSource.saveCartID2(cartEntity.cartID, it.itemCount).andThen(Single.just(it)) }
                }
    }

    /**
     * Fetches the cart again by its stored id and stores the response through
     * saveCartDetailsLocally.
     */
    override fun refreshCart(): Single<CartDetails> =
            cartLocalSource.getCartParams2()
                    .flatMap { remote.getCart(it.second.cartID) }
                    .flatMap { saveCartDetailsLocally(it) }

    override fun removeCartLines(cartLineIDs: List<Long>): Single<RemoveItemResult> {
        return cartLocalSource.getCartParams2()
                .flatMap { (_, cartEntity) ->
                    remote.removeItems(cartEntity.cartID, cartLineIDs)
                            .map { it.result.toRemoveItemResult() }
                            .flatMap { local.updateSellerGroup(cartLineIDs, it).andThen(Single.just(it)) }
                            .flatMap { cartLocalSource.saveCartID2(cartEntity.cartID, it.itemCount).andThen(Single.just(it)) }
                }
    }

    override fun getBlockKnifeSaleGroup(): Flowable<BlockKnifeSaleErrorGroup> = local.getCartGroups()

    /**
     * Only maps the server result. This method writes nothing locally, so the stored cart details
     * and item count stay as they were.
     */
    override fun updateCartLineQuantity(
            lineItem: LineItem,
            quantity: Int
    ): Single<QtyUpdateResult> =
            cartLocalSource.getCartParams2()
                    .flatMap { remote.updateQuantity(it.second.cartID, lineItem.cartLineID, quantity) }
                    .map { it.result.toQtyUpdateResult() }

}
