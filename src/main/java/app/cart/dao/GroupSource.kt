/*
 * Cart source that is also an ObjectStore of DBCart, mixing Rx streams, a Single, suspend loads
 * and blocking insert and update calls.
 */
package app.cart.dao

import app.cart3.DBCart
import io.reactivex.Flowable
import io.reactivex.Single
import store.ObjectStore

abstract class GroupSource : ObjectStore<DBCart> {

    abstract fun observeGroups(): Flowable<List<DBCart>>
    abstract fun observeSelected(): Single<DBCart>
    abstract suspend fun fetchGroup(): DBCart
    /**
     * Returns a nullable cart, unlike fetchGroup, so callers must handle having no cart.
     */
    abstract suspend fun loadGroup(): DBCart?
    abstract fun refresh()
    abstract fun insertCart(cart: DBCart): Long
    abstract fun updateCart(cart: DBCart)

}
