package item.update

import cart.DbCartItem
import reactive.FlowSource

abstract class ItemListPresenter {
    abstract fun appendItems(items: List<DbCartItem>)

    abstract fun showItems(items: List<DbCartItem>)

    abstract fun reset()

    /**
     * Replaces rather than appends: clears the current items before showing the new list.
     */
    open fun updateItems(items: List<DbCartItem>) {
        reset()
        showItems(items)
    }

    abstract fun getItemsFlow(): FlowSource<List<DbCartItem>>
}
