/*
 * Declares the cart's local store: Flowable streams for cart details, dryzone items,
 * BlockKnifeSaleErrorGroup and stale item groups, plus Completable writes that save details,
 * update seller groups from a RemoveItemResult for a list of ids, clear the cart and insert a
 * FreightProtection line item.
 */
package com.zaldedex.module.local.features.cart

import app.cart.model.CartDetails
import app.cart.model.FreightProtection
import app.cart.model.RemoveItemResult
import app.cart.model.StaleItemGroup
import app.checkout3.DryzoneItemGroup
import io.reactivex.Completable
import io.reactivex.Flowable
import app.sale.model.BlockKnifeSaleErrorGroup

/**
 * Reads fall back to empty default models when nothing is stored. Writes return Completable.
 */
interface CartLocalDataSource {

    fun getCartDetails(): Flowable<CartDetails>
    fun getCartItems(): Flowable<DryzoneItemGroup>
    fun getCartGroups(): Flowable<BlockKnifeSaleErrorGroup>
    fun getStaleItemGroups(): Flowable<StaleItemGroup>

    fun saveCartDetails(details: CartDetails): Completable
    fun updateSellerGroup(
        ids: List<Long>,
        result: RemoveItemResult
    ): Completable

    fun clearCart(): Completable
    fun insertLineItem(result: FreightProtection): Completable
}
