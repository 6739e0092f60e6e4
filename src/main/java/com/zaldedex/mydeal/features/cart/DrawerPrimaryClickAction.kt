/*
 * Zero-argument click callback that calls onItemClick with the line item captured at construction.
 */
package com.zaldedex.mydeal.features.cart

import app.cart.model.LineItem

internal class DrawerPrimaryClickAction(
    private val onItemClick: (LineItem) -> Unit,
    private val item: LineItem,
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
