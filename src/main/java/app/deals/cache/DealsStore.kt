/*
 * An abstract cache of wishlist deals, exposed as an Rx Single, an Rx Flowable and a coroutine
 * Flow; replaceDeals clears and then adds, so subclasses only need to implement those two
 * primitives.
 */
package app.deals.cache

import kotlinx.coroutines.flow.Flow
import io.reactivex.Flowable
import io.reactivex.Single
import app.wishlist.model.WishlistItem

abstract class DealsStore {
    abstract fun clearDeals()

    open fun replaceDeals(deals: List<WishlistItem>) {
        clearDeals()
        addDeals(deals)
    }

    abstract fun getDealsSingle(): Single<List<WishlistItem>>
    abstract fun getDealsFlowable(): Flowable<List<WishlistItem>>
    abstract fun getDealsStream(): Flow<List<WishlistItem>>
    abstract fun addDeals(deals: List<WishlistItem>)
}
