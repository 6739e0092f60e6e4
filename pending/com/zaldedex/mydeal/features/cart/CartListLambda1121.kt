/*
 * Turns an ItemGroup into a StaleItemsSection lazy list item, making each item a title-and-link
 * CTA pair and routing clicks and links to onClick and onNavLink.
 */
package com.zaldedex.mydeal.features.cart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.checkout3.ItemGroup
import com.zaldedex.module.domain.features.common.NavLink

internal class CartListLambda1121(
    private val group: ItemGroup,
    private val onClick: () -> Unit,
    private val onNavLink: (NavLink) -> Unit
) {

    @Composable
    operator fun invoke(
        p1: LazyItemScope
    ) {
        StaleItemsSection(
            msg = group.errorMessage,
            ctas = group.items.map { it.title to it.link },
            // The CTA opens the link of the first item.
            onCtaClick = { onNavLink(group.items.first().link) },
            onClick = onClick,
            onNavLink = onNavLink
        )
    }
}
