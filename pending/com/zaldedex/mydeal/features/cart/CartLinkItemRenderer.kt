/*
 * Adds one lazy-list entry showing a single cart link row followed by a 1 dp divider. A click on
 * the row passes the stored link to onLinkClick.
 */
package com.zaldedex.mydeal.features.cart

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.common.NavLink
import app.theme.ColorPalette

internal class CartLinkItemRenderer(
    private val link: NavLink,
    private val onLinkClick: (NavLink) -> Unit,
) {
    /**
     * This is a member extension, so it can only be called inside a lazy list builder that has
     * this renderer in scope.
     */
    fun LazyListScope.renderItem() {
        item {
            CartLinkItem(link = link, onLinkClick = onLinkClick)
            HorizontalDivider(
                thickness = 1.dp,
                color = ColorPalette.color4,
            )
        }
    }
}
