package com.zaldedex.mydeal.account.mypurchases.appnative

import app.purchases.model.Receipt

/**
 * Maps a list index to the result of [block] for the item at that index.
 */
internal class MyPurchasesItemAt(
    private val block: (Receipt) -> Any?,
    private val items: List<Receipt>
) : Function1<Int, Any?> {

    /**
     * Throws IndexOutOfBoundsException when index is outside items; block sees one receipt.
     */
    fun itemAt(index: Int): Any? {
        return block(items[index])
    }

    override fun invoke(index: Int): Any? = itemAt(index)
}
