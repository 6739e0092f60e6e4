/*
 * Backs the cart repository with the app database's cart items DAO. Reads return a Flowable of
 * stored rows, with each row mapped to a domain CartItem. Each write wraps a DAO call in
 * Completable.create, mapping every CartItem to its DTO and completing once that call returns.
 */
package com.zaldedex.module.local.features.cart_items

import cartmap.toCartItem
import cartmap.toCartDto
import app.checkout2.CartRepository
import com.zaldedex.module.domain.features.checkout.CartItem
import com.zaldedex.module.local.AppDatabase
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Flowable

class CartItemsLocalSourceImpl(
    private val database: AppDatabase
) : CartRepository {

    override fun getCartItems(): Flowable<List<CartItem>> {
        return database.cartItemsDao().getItemsFlow()
            .map { list -> list.map { it.toCartItem() } }
    }

    override fun removeFromCart(items: List<CartItem>): Completable {
        return Completable.create { emitter ->
            replaceItems(items, emitter)
        }
    }

    private fun replaceItems(
        items: List<CartItem>,
        emitter: CompletableEmitter
    ) {
        database.cartItemsDao()
            .appendItems(items.map { it.toCartDto() })
        // onComplete is reached only if the DAO call returns normally; an exception thrown inside
        // the create block is delivered to the subscriber as an error instead.
        emitter.onComplete()
    }

    override fun addToCart(items: List<CartItem>): Completable {
        return Completable.create { emitter ->
            appendItems(items, emitter)
        }
    }

    private fun appendItems(
        items: List<CartItem>,
        emitter: CompletableEmitter
    ) {
        database.cartItemsDao()
            .updateItems(items.map { it.toCartDto() })
        emitter.onComplete()
    }
}
