/*
 * Wraps one LineItem of a LineItemGroup as a lazy list item by forwarding its index, group and all
 * four callbacks unchanged to CartLineItem, which draws it and reports remove, update, selection
 * and link events.
 */
package com.zaldedex.mydeal.features.cart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.cart.model.LineItem
import app.cart.model.LineItemGroup
import com.zaldedex.module.domain.features.common.NavLink

internal class CartListLambda14211(
    private val index: Int,
    private val group: LineItemGroup,
    private val lineItem: LineItem,
    private val onNavLink: (NavLink) -> Unit,
    private val onRemove: (LineItem) -> Unit,
    private val onUpdate: (LineItem) -> Unit,
    private val onSelect: (LineItem, Boolean) -> Unit
) {

    @Composable
    operator fun invoke(
        p1: LazyItemScope
    ) {
        // The LazyItemScope argument is not passed on; CartLineItem receives only the stored
        // values.
        CartLineItem(
            index = index,
            group = group,
            lineItem = lineItem,
            onNavLink = onNavLink,
            onRemove = onRemove,
            onUpdate = onUpdate,
            onSelect = onSelect
        )
    }
}
