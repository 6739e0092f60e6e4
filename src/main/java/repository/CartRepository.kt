/*
 * Declares saving, observing and replacing cart items: writes finish as Completables and
 * observeItems streams each list.
 */
package repository

import com.zaldedex.module.domain.features.checkout.CartItem
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * The checkout's cart items, kept locally.
 */
interface CartRepository {
    fun saveItems(items: List<CartItem>): Completable

    fun observeItems(): Flowable<List<CartItem>>

    fun replaceItems(items: List<CartItem>): Completable
}
