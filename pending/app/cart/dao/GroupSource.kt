package app.cart.dao

import app.cart3.DBCart
import rg.g_2
import rg.r_2
import store.ObjectStore

abstract class GroupSource : ObjectStore<DBCart> {

    abstract fun observeGroups(): g_2<List<DBCart>>
    abstract fun observeSelected(): r_2<DBCart>
    /**
     * fetchGroup always yields a cart, while loadGroup may yield null.
     */
    abstract suspend fun fetchGroup(): DBCart
    abstract suspend fun loadGroup(): DBCart?
    abstract fun refresh()

}
