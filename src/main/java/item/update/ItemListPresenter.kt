/*
 * Abstract presenter over lists of DBCartItem. Subclasses supply appendItems, showItems, reset and
 * the item Flowable.
 */
package item.update

import cart.DBCartItem
import io.reactivex.Flowable

abstract class ItemListPresenter {
    abstract fun appendItems(items: List<DBCartItem>)

    abstract fun showItems(items: List<DBCartItem>)

    abstract fun reset()

    /**
     * Calls reset and then showItems, in that order.
     */
    open fun updateItems(items: List<DBCartItem>) {
        reset()
        showItems(items)
    }

    abstract fun getItemsFlow(): Flowable<List<DBCartItem>>
}
