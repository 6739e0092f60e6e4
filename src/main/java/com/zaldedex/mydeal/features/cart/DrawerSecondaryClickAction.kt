/*
 * Zero-argument click callback that passes its captured line item to onItemClick, the same
 * behavior as the primary action.
 */
package com.zaldedex.mydeal.features.cart

import app.cart.model.LineItem

internal class DrawerSecondaryClickAction(
    private val onItemClick: (LineItem) -> Unit,
    private val item: LineItem,
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
